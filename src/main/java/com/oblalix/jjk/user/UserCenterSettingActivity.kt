/*
 * Shows the settings and about screen: the installed version, rows for about us and the user
 * agreement, a link to this app's store page, and an update check. initViews wires the rows to
 * onClick. onClick opens a detail screen, launches a market intent or calls checkVersion.
 * checkVersion asks JjkApi for version data and reports the outcome only when its flag is false,
 * by toast or by showUpdateDialog, whose button starts UpdateService with the download url.
 */
package com.oblalix.jjk.user

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.oblalix.jjk.R
import com.oblalix.jjk.api.ApiUrls
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.common.city.SpConfigManager
import com.oblalix.jjk.common.service.UpdateService
import com.oblalix.jjk.library.api.ApiCallback
import com.oblalix.jjk.library.api.JjkApi
import com.oblalix.jjk.main.bean.CheckVerBean
import com.oblalix.jjk.utils.DeviceUtils
import com.oblalix.jjk.utils.ReportUtil
import com.oblalix.jjk.utils.ToastUtil
import com.oblalix.jjk.widget.dialog.UpdateVirsionDialog

/**
 * 设置与关于
 */
class UserCenterSettingActivity : BaseActivity(), View.OnClickListener {
    private var updateDialog: UpdateVirsionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_center_setting)
        initViews()
    }

    private fun initViews() {
        val version = findViewById<TextView>(R.id.version_txt)
        version.text = "当前版本" + DeviceUtils.getVersionName(ApiUrls.appPackageName)
        val title = findViewById<TextView>(R.id.textView_common_bar_title)
        title.setText(R.string.usercenter_about_us)
        // Runs with notShowToast true, so this startup check shows neither a toast nor the update
        // dialog. Only the check-version row, which passes false, shows a result.
        checkVersion(true)
        findViewById<LinearLayout>(R.id.ll_about_us).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_user_agreement).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_grade_us).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_check_version).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.ll_about_us -> {
                val intent = Intent(this@UserCenterSettingActivity, UserCenterCiMingInfoDetailsActivity::class.java)
                // The about-us and user-agreement rows open the same detail screen. The infoKey
                // extra, kindZero here and kindOne below, is the only difference between them.
                intent.putExtra(ApiUrls.infoKey, ApiUrls.kindZero)
                startActivity(intent)
            }
            R.id.ll_grade_us -> {
                val t = Intent(Intent.ACTION_VIEW)
                t.data = Uri.parse("market://details?id=$packageName")
                // resolveActivity returns null when no installed app handles the market scheme. In
                // that case the toast replaces startActivity, which would otherwise throw
                // ActivityNotFoundException.
                if (t.resolveActivity(packageManager) != null) {
                    startActivity(t)
                } else {
                    ToastUtil.showShortToast("您的系统中没有安装应用市场")
                }
            }
            R.id.ll_check_version -> checkVersion(false)
            R.id.ll_user_agreement -> {
                val intent = Intent(this@UserCenterSettingActivity, UserCenterCiMingInfoDetailsActivity::class.java)
                intent.putExtra(ApiUrls.infoKey, ApiUrls.kindOne)
                startActivity(intent)
            }
        }
    }

    /**
     * With false, an update opens the dialog, a false isResult shows the latest-version toast and
     * a failure shows the server-error toast. With true, all three stay silent.
     */
    private fun checkVersion(notShowToast: Boolean) {
        JjkApi.getInstance().checkVersion(this, object : ApiCallback<CheckVerBean> {
            override fun onSuccess(bean: CheckVerBean) {
                if (bean.isResult) {
                    if (!notShowToast) {
                        val despJson = bean.versionInfo
                        val urlStr = despJson.url
                        val description = despJson.description
                        val version = despJson.version
                        val forceUpdate = despJson.forceUpdate
                        val config = SpConfigManager.getInstance()
                        config.saveCurrentCity(System.currentTimeMillis().toString())
                        // The description text is split by ReportUtil into the string array that
                        // the dialog takes.
                        val results = ReportUtil.splitParagraphs(description)
                        showUpdateDialog(results, version, urlStr, forceUpdate)
                    }
                } else if (!notShowToast) {
                    ToastUtil.showShortToast(getString(R.string.user_center_latestversion))
                }
            }

            override fun onFailure(message: String) {
                if (!notShowToast) {
                    ToastUtil.showShortToast(getString(R.string.sever_error))
                }
            }
        })
    }

    private fun showUpdateDialog(descriptions: Array<String>, version: String, url: String, force: String) {
        // The dialog and its listener are built only on the first call. Every later show reuses
        // the descriptions, version, force flag and url captured then, even if a later check
        // returns different values.
        if (updateDialog == null) {
            updateDialog = UpdateVirsionDialog.newInstance(descriptions, version, force)
            // An empty url skips the service and shows only the failure toast.
            updateDialog!!.setOnUpdateClickListener { v ->
                if (!TextUtils.isEmpty(url)) { // 开启后台升级的service
                    val intent = UpdateService.newIntent(this@UserCenterSettingActivity, url)
                    startService(intent)
                    ToastUtil.showShortToast("后台下载中")
                } else ToastUtil.showShortToast("更新失败")
            }
        }
        updateDialog!!.show(this)
    }
}
