/*
 * Shows an online appointment screen with three entries: a full medical service entry that opens a
 * QR scanner, outpatient registration, and a surgery appointment page. The member and health-home
 * data arrive as serializable intent extras in onCreate, and the click handler and both callbacks
 * read them later. For outpatient registration, a query tells whether the member should take the
 * toB route or the toC route. The toB route makes a second query and opens the returned URL in a
 * web view, and the toC route opens the registration index screen. Members whose data fails the
 * check are sent to complete their profile, but only if they are owners.
 */
package com.oblalix.jjk.main

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.oblalix.jjk.R
import com.oblalix.jjk.api.AppGlobals
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.common.city.SpConfigManager
import com.oblalix.jjk.entity.LoginEntity
import com.oblalix.jjk.entity.WYGuahaoEntity
import com.oblalix.jjk.entity.health.HealthHomeEntity
import com.oblalix.jjk.library.analytics.SensorsTracker
import com.oblalix.jjk.library.api.ApiCallback
import com.oblalix.jjk.library.api.JjkApi
import com.oblalix.jjk.library.net.CommonResult
import com.oblalix.jjk.library.zxing.ZxingScanner
import com.oblalix.jjk.user.UserCenterMyInfoActivity
import com.oblalix.jjk.user.registration.GuhaoIndexActivity
import com.oblalix.jjk.utils.ToastUtil
import com.oblalix.jjk.utils.js.PhototWebViewActivity

class HomeAppointmentActivity :BaseActivity() ,View.OnClickListener{

    /**
     * Assigned only when the KEY_MEMBER extra is present; the outpatient branch and both callbacks
     * read it without an isInitialized check, so the extra must be supplied before those paths
     * run.
     */
    private lateinit var memberEntity: LoginEntity.MemberEntity
    /**
     * Assigned only when its extra is present; the surgery branch checks isInitialized and does
     * nothing when it was never set.
     */
    private lateinit var healthHomeEntity: HealthHomeEntity//我要看病home页数据实体

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_appointment)
        var obj = intent.getSerializableExtra("KEY_MEMBER")
        if (obj != null) {
            memberEntity = obj as LoginEntity.MemberEntity
        }
        // The key is matched exactly, including its inner space, so the sender must use the
        // identical string.
        obj = intent.getSerializableExtra("key_ health_home")
        if (obj != null) {
            healthHomeEntity = obj as HealthHomeEntity
        }
        initViews()
    }

    private fun initViews() {
        findViewById<ImageView>(R.id.imageView_common_bar_back).setOnClickListener(this)
        findViewById<TextView>(R.id.textView_common_bar_title).text = "在线预约"
        findViewById<LinearLayout>(R.id.layout_appointment_medical_service).setOnClickListener(this);
        findViewById<LinearLayout>(R.id.layout_appointment_outpatient).setOnClickListener(this);
        findViewById<LinearLayout>(R.id.layout_appointment_surgery).setOnClickListener(this);
    }

    override fun onClick(view: View?) {
        when(view!!.id){
            R.id.imageView_common_bar_back ->finish()
            R.id.layout_appointment_medical_service ->{//全程就医医疗服务
                SensorsTracker.logMedicalServiceAction()
                SensorsTracker.logMedicalServiceEvent()
                SensorsTracker.trackHealthHome("appoint")
                ZxingScanner.start(mContext)

            }
            R.id.layout_appointment_outpatient ->{//门诊预约挂号
                SensorsTracker.logOutpatientAction()
                SensorsTracker.logOutpatientEvent()
                AppGlobals.isGuahaoAppoint = true
                val name: String =memberEntity.userName
                // The server is queried only when the name contains a non-digit and idNo is
                // non-empty; for example a name of "12345", an empty name, or an empty idNo all
                // fall to the else branch.
                if (!(isNumeric(name) || TextUtils.isEmpty(memberEntity.idNo))) {
                    JjkApi.getInstance().queryUserCommon( memberEntity.familyUserId,
                        mContext,
                        commonResultCallback);
                }else{
                    // Members who are neither owner nor local owner get no toast and no navigation
                    // here.
                    if (memberEntity.isOwner || memberEntity.isOwnerLocal) {
                        ToastUtil.showShortToast("个人信息不完整，请先完善您的个人信息")
                        mContext.startActivity(Intent(mContext, UserCenterMyInfoActivity::class.java).also {
                            // The also block runs while the Intent is being built, so the flag is
                            // saved before the profile screen starts.
                            SpConfigManager.getInstance().saveRawValue("flag", "1") })
                    }

                }
            }
            R.id.layout_appointment_surgery ->{//手术预约
                // This local copy shadows the property and is null when the property was never
                // initialised, which avoids an exception on access.
                val healthHomeEntity: HealthHomeEntity? = if (this::healthHomeEntity.isInitialized) healthHomeEntity else null
                if (healthHomeEntity!=null){
                    SensorsTracker.logSurgeryAction()
                    SensorsTracker.logSurgeryEvent()
                    val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
                    intent.setClass(mContext, com.oblalix.jjk.common.webview.CommonWebviewActivity::class.java)
                    intent.putExtra("url", healthHomeEntity.getShoushuPageUrl())
                    intent.putExtra("title", "手术预约")
                    intent.putExtra("extra_page_name", "TRANSFER")
                    intent.putExtra("extra_pagetype", 31)
                    mContext.startActivity(intent)
                }
            }
        }
    }
    //通用callback
    private val commonResultCallback: ApiCallback<CommonResult> = object : ApiCallback<CommonResult> {
        override fun onSuccess(bean: CommonResult) {
            val s = bean.jjk_result
            // Only the exact strings toB and toC lead to navigation; any other result, including
            // null, shows the server message.
            if (s == "toB") {
                // Sends the member's id, name, phone and id number with a fixed type argument, and
                // the answer is handled in wyGuahaoCallback.
                JjkApi.getInstance().queryWyGuahao(memberEntity.familyUserId,
                    memberEntity.userName,
                    memberEntity.phoneNumber,
                    memberEntity.idNo,
                    "2",
                    mContext,
                    wyGuahaoCallback)
            } else if (s == "toC") {
                val intent = Intent(mContext, GuhaoIndexActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("memberEntity", memberEntity)
                intent.putExtras(bundle)
                mContext.startActivity(intent)
            } else {
                ToastUtil.showShortToast(bean.jjk_resultMsg)
            }
        }

        override fun onFailure(message: String) {
            ToastUtil.showShortToast("未知错误")
        }
    }

    //获取挂号对应的跳转链接
    private val wyGuahaoCallback: ApiCallback<WYGuahaoEntity> = object : ApiCallback<WYGuahaoEntity> {
        override fun onSuccess(result: WYGuahaoEntity) {
            // On success with a null or empty URL, nothing happens and the user gets no feedback.
            if (result.isSuccess()) {
                val url = result.jjk_result
                if (!TextUtils.isEmpty(url)) {
                    val intent = Intent(mContext, PhototWebViewActivity::class.java)
                    intent.putExtra("url", url)
                    mContext.startActivity(intent)
                }
            } else {
                ToastUtil.showShortToast(result.jjk_resultMsg)
            }
        }

        override fun onFailure(message: String) {
            ToastUtil.showShortToast("未知错误")
        }
    }
    /**
     * Scans from the last character backwards and returns false at the first non-digit, so "13800"
     * gives true and "Li3" gives false; an empty string gives true.
     */
    private fun isNumeric(str: String): Boolean {
        var i = str.length
        while (--i >= 0) {
            if (!Character.isDigit(str[i])) {
                return false
            }
        }
        return true
    }
}
