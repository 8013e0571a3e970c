/*
 * Runs a phone-number login screen that works with a verification code. The user types a number
 * and passes a captcha dialog, then gets the code by text or by voice. Number and code then go to
 * the login API, and success leads to the main screen. The two get-code taps set vcodeType before
 * requestVerifyCode shows the captcha, and onCaptchaVerified later reads vcodeType to send the
 * request, so the type must be chosen before the dialog is passed. A successful send starts a
 * countdown on the get-code button, and new requests are refused while it runs. The launch extras
 * advertising, type and idOrUrl are only held to be forwarded to MainActivity.
 */
package com.oblalix.jjk.login

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.oblalix.jjk.JJKApplication
import com.oblalix.jjk.R
import com.oblalix.jjk.api.ApiUrls
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.common.city.LoginPrefs
import com.oblalix.jjk.common.media.player.MusicPlayerManager
import com.oblalix.jjk.common.webview.CommonWebviewActivity
import com.oblalix.jjk.entity.LoginEntity
import com.oblalix.jjk.entity.UserEntity
import com.oblalix.jjk.library.api.ApiCallback
import com.oblalix.jjk.library.api.JjkApi
import com.oblalix.jjk.login.bean.SendLoginTextVeri
import com.oblalix.jjk.main.MainActivity
import com.oblalix.jjk.main.bean.AdvertisingBean
import com.oblalix.jjk.user.UserCenterCiMingInfoDetailsActivity
import com.oblalix.jjk.utils.ActivityStackUtil
import com.oblalix.jjk.utils.ConnectivityMonitor
import com.oblalix.jjk.utils.CountDownHelper
import com.oblalix.jjk.utils.DialogManager
import com.oblalix.jjk.utils.LogUtils
import com.oblalix.jjk.utils.PermissionUtils
import com.oblalix.jjk.utils.PhoneUtils
import com.oblalix.jjk.utils.StatusBarUtils
import com.oblalix.jjk.utils.ToastUtil
import com.oblalix.jjk.widget.PhoneView
import com.oblalix.jjk.widget.dialog.CaptchaDialog
import com.oblalix.jjk.widget.dialog.VoiceCodeDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class UserCenterLoginActivity : BaseActivity(), View.OnClickListener, CaptchaDialog.CaptchaListener {

    /**
     * Number with spaces removed, read again from the field by requestVerifyCode, login and
     * onCaptchaVerified; the login callback saves whatever value this holds when the response
     * arrives.
     */
    private var phoneNumber: String? = null
    /**
     * Code as typed, set only in login after the number checks pass.
     */
    private var vcode: String? = null
    private var advertising: AdvertisingBean.JjkResultBean? = null
    /**
     * Built at the end of onCreate; requestVerifyCode and onDestroy use it without a check, so it
     * must exist before any click can arrive.
     */
    private lateinit var captchaDialog: CaptchaDialog
    /**
     * Created on the first successful voice send and reused for later ones.
     */
    private var voiceCodeDialog: VoiceCodeDialog? = null
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always land in the toast branch.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Created on the first successful send and bound to tv_get_vcode; while isCounting is true,
     * requestVerifyCode refuses new requests.
     */
    private var countDownTimer: CountDownHelper? = null

    /**
     * Taken from the launching intent and forwarded to MainActivity together with idOrUrl, but
     * only when type is non-empty.
     */
    private var type: String? = null
    private var idOrUrl: String? = null

    /**
     * Exit window in milliseconds: a press at 10000 then at 11500 (gap 1500 < 2000) exits, while a
     * second press at 12000 only shows the toast again.
     */
    private var backPressInterval: Long = 2000
    /**
     * Cleared after the first captcha show, so every later show reloads the captcha view and gives
     * a fresh challenge.
     */
    private var firstRequest: Boolean = true
    /**
     * Either "text" or "voice"; it chooses both the request sent in onCaptchaVerified and how its
     * response is handled.
     */
    private var vcodeType: String = "text"

    init {
        // Runs when the instance is built, before onCreate, so the native library is loaded before
        // any lifecycle code.
        System.loadLibrary("native-lib")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_center_login)

        StatusBarUtils.setStatusBarColor(this, true, R.color.green_35aph)

        val serializableExtra = intent.getSerializableExtra("advertising")
        // The extra is cast only when present; otherwise advertising stays null and gotoMain
        // leaves it out.
        if (serializableExtra != null) {
            advertising = serializableExtra as AdvertisingBean.JjkResultBean
        }
        type = intent.getStringExtra("type")
        idOrUrl = intent.getStringExtra("idOrUrl")

        // Runtime permissions are requested only on API 23 and above; on grant the callback stores
        // the device id in the shared BaseActivity.deviceId, and the denial callback does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.requestPermissions(
                this, null, { permissions ->
                    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    BaseActivity.deviceId = telephonyManager.deviceId
                },
                { },
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_CALL_LOG,
                android.Manifest.permission.WRITE_CALL_LOG,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ADD_VOICEMAIL,
                android.Manifest.permission.USE_SIP,
                android.Manifest.permission.PROCESS_OUTGOING_CALLS
            )
        }

        // mContext must be set before the views and dialogs that may use it are created.
        initContext()
        initViews()

        // The activity registers itself as listener, so a passed captcha arrives in
        // onCaptchaVerified.
        captchaDialog = CaptchaDialog(this)
        captchaDialog.setCaptchaListener(this)
    }

    private fun initContext() {
        mContext = this
    }

    private fun initViews() {
        findViewById<LinearLayout>(R.id.layout_login_agree).setOnClickListener(this)
        findViewById<TextView>(R.id.textView_login_agree).setOnClickListener(this)
        findViewById<TextView>(R.id.textView_login_agree).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.textView_login_video_veri).setOnClickListener(this)
        findViewById<TextView>(R.id.submit_fast_login).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_get_vcode).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_about_login).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.tv_about_login).setOnClickListener(this)

        findViewById<ImageView>(R.id.iv_clear).setOnClickListener(this)

        // When the user entity already holds a number, the phone field is filled from the saved
        // nickname.
        if (UserEntity.getInstance().getmNumber() != null) {
            val nickname = LoginPrefs.getInstance().nickname
            findViewById<PhoneView>(R.id.et_fast_login_phone).setText(nickname)
        }

        // Sets the starting state of the clear icon from the field's current text; the watcher
        // below keeps it in step after that.
        findViewById<ImageView>(R.id.iv_clear).visibility =
            if (findViewById<PhoneView>(R.id.et_fast_login_phone).text!!.toString().isNotEmpty()) View.VISIBLE else View.GONE

        findViewById<PhoneView>(R.id.et_fast_login_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val hasText = s.isNotEmpty()
                findViewById<ImageView>(R.id.iv_clear).visibility = if (hasText) View.VISIBLE else View.GONE
            }
            override fun afterTextChanged(s: Editable) {}
        })

        // 背景透明度
        findViewById<EditText>(R.id.et_fast_login_vcode).background.mutate().alpha = 51
        findViewById<TextView>(R.id.tv_get_vcode).background.mutate().alpha = 51
        findViewById<RelativeLayout>(R.id.ll_fast_login_phone).background.mutate().alpha = 51
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen closes any open dialog and empties the code field, so a new
        // code must be typed.
        DialogManager.getInstance().dismissDialog()
        val et = findViewById<EditText>(R.id.et_fast_login_vcode)
        et?.setText("")
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // Every click, whatever branch it takes, is reported to the tracking helper at the end.
        when (v.id) {
            R.id.layout_login_agree -> {
                // The select state of this image is the agreement flag that submit_fast_login
                // checks.
                findViewById<ImageView>(R.id.imageView_login_select).let {
                    it.isSelected = !it.isSelected
                }
            }
            R.id.submit_fast_login -> {
                val isSelected = findViewById<ImageView>(R.id.imageView_login_select).isSelected
                if (isSelected) {
                    login()
                } else {
                    ToastUtil.showShortToast("请详细阅读用户协议并同意")
                }
            }
            R.id.tv_get_vcode -> {
                // The delivery type has to be set before the captcha is shown, because
                // onCaptchaVerified reads it later.
                vcodeType = "text"
                requestVerifyCode()
            }
            R.id.textView_login_video_veri -> {
                vcodeType = "voice"
                requestVerifyCode()
            }
            R.id.tv_about_login -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setClass(this@UserCenterLoginActivity, CommonWebviewActivity::class.java)
                    putExtra("url", "http://html.appsite.example/h5/dlwt.html")
                    putExtra("title", resources.getString(R.string.login_about_title))
                    putExtra("extra_page_name", "LoginAboutWebview")
                    putExtra("extra_pagetype", 8)
                }
                startActivity(intent)
            }
            R.id.textView_login_agree -> {
                val intent = Intent(this, UserCenterCiMingInfoDetailsActivity::class.java)
                intent.putExtra(ApiUrls.infoKey, ApiUrls.kindOne)
                startActivity(intent)
            }
            R.id.iv_clear -> {
                // Clearing the text fires the watcher, which hides the clear icon.
                findViewById<PhoneView>(R.id.et_fast_login_phone)?.setText("")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun requestVerifyCode() {
        // A running countdown means a code was sent recently, so the request is refused with a
        // toast.
        val isRun = countDownTimer != null && countDownTimer!!.isCounting
        if (isRun) {
            ToastUtil.showShortToast("验证码发送频繁,请稍后...")
            return
        }

        // Spaces are removed before the checks, e.g. "138 0000 0000" becomes "13800000000", and
        // that string goes to PhoneUtils.isMobileNumber.
        phoneNumber = findViewById<PhoneView>(R.id.et_fast_login_phone).text.toString().replace(" ", "")
        val isEmptyNum = phoneNumber.equals("")
        if (isEmptyNum) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_number))
            return
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber!!)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number))
            return
        }

        // No code is sent here; sending happens only after the captcha passes and
        // onCaptchaVerified runs.
        captchaDialog.show()
        if (!firstRequest) {
            val cv = captchaDialog.getCaptchaView()
            cv?.reload()
        } else {
            firstRequest = false
        }
    }

    private fun login() {
        // Repeats the number checks from requestVerifyCode, then also requires a non-empty code.
        phoneNumber = findViewById<PhoneView>(R.id.et_fast_login_phone).text.toString().replace(" ", "")
        val isEmptyNum = phoneNumber.equals("")
        if (isEmptyNum) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_number))
            return
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber!!)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number))
            return
        }

        vcode = findViewById<EditText>(R.id.et_fast_login_vcode).text.toString()
        if (vcode.equals("")) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_vcode))
            return
        }

        // When offline, only a toast is shown and no request is made; when online, the loading
        // dialog is hidden in both callbacks.
        if (ConnectivityMonitor.getInstance().isConnected) {
            showLoadingDialog()
            JjkApi.getInstance().loginByVcode(phoneNumber, vcode, this, object : ApiCallback<LoginEntity> {
                override fun onSuccess(response: LoginEntity) {
                    hideLoadingDialog()
                    // A success response with an empty phone number is treated as a wrong code,
                    // and no login is saved.
                    if (TextUtils.isEmpty(response.getPhoneNumber())) {
                        ToastUtil.showShortToast("验证码错误")
                        return
                    }
                    // gotoMain runs as the callback after the login info is saved; this activity
                    // is not finished here.
                    LoginSessionHelper.saveLoginInfo(response, phoneNumber, vcode, Runnable {
                        gotoMain()
                    })
                }
                override fun onError(response: String) {
                    hideLoadingDialog()
                    // An empty error body shows nothing; a body that is not JSON is printed and
                    // shows the unknown error toast.
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            val jsonObject = JSONObject(response)
                            val errorMsg = jsonObject.optString("jjk_resultMsg")
                            // Only "WRONG_VCODE" in jjk_resultMsg gives the wrong-code toast;
                            // optString returns an empty string when the key is missing, so that
                            // case shows the unknown error.
                            if ("WRONG_VCODE" == errorMsg) {
                                ToastUtil.showShortToast("验证码错误")
                            } else {
                                ToastUtil.showShortToast("未知错误")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            ToastUtil.showShortToast("未知错误")
                        }
                    }
                }
            })
        } else {
            ToastUtil.showShortToast(getString(R.string.user_center_check_network))
        }
    }

    /**
     * Called by CaptchaDialog once the captcha passes; the field is read and checked again because
     * it may have changed while the dialog was open.
     */
    override fun onCaptchaVerified(captchaToken: String) {
        phoneNumber = findViewById<PhoneView>(R.id.et_fast_login_phone).text.toString().replace(" ", "")
        if (phoneNumber.equals("")) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_number))
            return
        }
        if (!PhoneUtils.isMobileNumber(phoneNumber!!)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number))
            return
        }

        // Sends the captcha token, the number, the "FastLogin" label and the current vcodeType;
        // the callback checks vcodeType again when the response arrives.
        JjkApi.getInstance().sendLoginTextVeri(captchaToken, phoneNumber, "FastLogin", vcodeType, this, object : ApiCallback<SendLoginTextVeri> {
            override fun onSuccess(response: SendLoginTextVeri?) {
                when (vcodeType) {
                    "text" -> {
                        // Result code "0" means success: the server message is shown and the
                        // countdown starts; any other code shows jjk_resultMsg and leaves the
                        // button free.
                        if (response?.jjk_resultCode == "0") {
                            ToastUtil.showShortToast(response.jjk_result?.message)
                            startCountDown()
                        } else {
                            ToastUtil.showShortToast(response?.jjk_resultMsg)
                        }
                    }
                    "voice" -> {
                        if (response?.jjk_resultCode == "0") {
                            // On a successful voice send, the voice dialog is shown and the same
                            // countdown as for text starts.
                            if (voiceCodeDialog == null) {
                                voiceCodeDialog = VoiceCodeDialog(this@UserCenterLoginActivity)
                            }
                            voiceCodeDialog!!.show()
                            startCountDown()
                        } else {
                            ToastUtil.showShortToast(response?.jjk_resultMsg)
                        }
                    }
                }
            }
            override fun onError(response: String) {
                // Every failure gets the same toast, and no countdown starts, so the user can
                // retry at once.
                LogUtils.e("获取验证码失败")
                ToastUtil.showShortToast("获取验证码失败")
            }
        })
    }

    private fun startCountDown() {
        if (countDownTimer == null) {
            val tvCode = findViewById<TextView>(R.id.tv_get_vcode)
            // Duration is ApiUrls.expiryMinutes times 1000 ms with a 1000 ms tick, e.g. a value of
            // 60 gives 60000 ms and 60 ticks.
            countDownTimer = CountDownHelper(tvCode, ApiUrls.expiryMinutes * 1000L, 1000L)
        }
        // The single timer is restarted on every successful send, not created again.
        countDownTimer!!.start()
    }

    private fun gotoMain() {
        val main = Intent(this, MainActivity::class.java).apply {
            if (advertising != null) {
                putExtra("advertising", advertising as Serializable)
            }
            // type and idOrUrl are forwarded only when type is non-empty, so a lone idOrUrl is
            // dropped.
            if (!TextUtils.isEmpty(this@UserCenterLoginActivity.type)) {
                putExtra("type", this@UserCenterLoginActivity.type)
                putExtra("idOrUrl", idOrUrl)
            }
        }
        startActivity(main)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 严谨非空校验销毁
        if (captchaDialog.getCaptchaView() != null) {
            captchaDialog.getCaptchaView()?.destroy()
        }
    }

    // 两次返回键间隔不足时退出应用
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The back key is always consumed, both down and up, so the default back action never runs
        // on this screen.
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first down event counts, so holding the key down cannot trigger the exit.
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                val now = System.currentTimeMillis()
                if (now - lastBackPressTime >= backPressInterval) {
                    ToastUtil.showShortToast("再按一次退出")
                    lastBackPressTime = now
                } else {
                    // The exit path clears the static message counters, reports the process kill
                    // to analytics, finishes this and every stacked activity, and releases the
                    // music player.
                    MainActivity.MessageCounts.getMessages().clear()
                    MainActivity.MessageCounts.getConversations()!!.clear()
                    MainActivity.MessageCounts.setLastReceivedTime(0)
                    MainActivity.MessageCounts.setReceivedTimeMark(0)
                    MobclickAgent.onKillProcess(this)
                    finish()
                    ActivityStackUtil.finishAll()
                    MusicPlayerManager.release(JJKApplication.appContext)
                }
            }
            true
        } else {
            super.dispatchKeyEvent(event)
        }
    }
}
