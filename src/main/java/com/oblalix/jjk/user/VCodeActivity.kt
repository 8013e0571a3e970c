/*
 * Collects a phone number and a verification code to import a report, and returns RESULT_OK to the
 * caller once the server accepts the code. Each send request goes through CaptchaDialog. sendCode
 * validates the number and shows the captcha, and the dialog's listener calls onCaptchaVerified
 * with a token. That call requests a text or voice code under the ImportReport purpose. sendType,
 * set by the pressed button, is read when the response arrives, and a success starts the countdown
 * that blocks resending. verifyCode then submits the number and code.
 */
package com.oblalix.jjk.user

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.oblalix.jjk.R
import com.oblalix.jjk.api.ApiUrls
import com.oblalix.jjk.base.BaseActivity
import com.oblalix.jjk.library.api.ApiCallback
import com.oblalix.jjk.library.api.JjkApi
import com.oblalix.jjk.library.net.CommonResult
import com.oblalix.jjk.login.bean.SendLoginTextVeri
import com.oblalix.jjk.utils.CountDownHelper
import com.oblalix.jjk.utils.LogUtils
import com.oblalix.jjk.utils.PhoneUtils
import com.oblalix.jjk.utils.ToastUtil
import com.oblalix.jjk.widget.PhoneView
import com.oblalix.jjk.widget.dialog.CaptchaDialog
import com.oblalix.jjk.widget.dialog.VoiceCodeDialog

class VCodeActivity : BaseActivity(), View.OnClickListener, CaptchaDialog.CaptchaListener {
    private lateinit var phone: String
    private lateinit var vcode: String
    /**
     * Created on the first successful send and reused afterwards. While it is counting, sendCode
     * refuses new requests.
     */
    private var countDownTimer: CountDownHelper? = null
    private lateinit var dialog: CaptchaDialog
    private var voiceDialog: VoiceCodeDialog? = null
    /**
     * Turns false after the first captcha display, so every later display reloads the captcha
     * view.
     */
    private var firstSend: Boolean = true
    /**
     * Holds "text" or "voice". It is read inside the send callback at response time, so a button
     * pressed before the response arrives changes how that response is handled.
     */
    private var sendType = "text"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vcode)
        val phoneExtra = intent.getStringExtra("phone")
        val title = findViewById<TextView>(R.id.textView_common_bar_title)
        title.text = "导入报告"
        // A non-empty "phone" extra pre-fills the field. A missing or empty one leaves it blank.
        if (!TextUtils.isEmpty(phoneExtra)) findViewById<PhoneView>(R.id.et_fast_login_phone).setText(phoneExtra)
        initListeners()
        dialog = CaptchaDialog(this)
        dialog.setCaptchaListener(this)
    }

    private fun initListeners() {
        findViewById<TextView>(R.id.tv_get_vcode).setOnClickListener(this)
        findViewById<TextView>(R.id.import_button).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener(this)
        findViewById<TextView>(R.id.textView_login_video_veri).setOnClickListener(this)
        // Sets the clear button's initial visibility from any pre-filled text, since the watcher
        // below reacts only to later edits.
        findViewById<ImageView>(R.id.iv_clear).visibility = if (findViewById<PhoneView>(R.id.et_fast_login_phone).text.toString().length > 0) View.VISIBLE else View.GONE
        findViewById<PhoneView>(R.id.et_fast_login_phone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<ImageView>(R.id.iv_clear).visibility = if (s.length > 0) View.VISIBLE else View.GONE
            }

        })
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_get_vcode -> {
                sendType = "text"
                sendCode()
            }
            R.id.textView_login_video_veri -> {
                sendType = "voice"
                sendCode()
            }
            R.id.import_button -> verifyCode()
            R.id.iv_clear -> findViewById<PhoneView>(R.id.et_fast_login_phone).setText("")
        }
    }

    private fun sendCode() {
        if (countDownTimer != null && countDownTimer!!.isCounting) {
            ToastUtil.showShortToast("验证码发送频繁,请稍后...")
            return
        }
        // Spaces are removed before the empty and isMobileNumber checks, so a spaced entry is
        // checked as bare digits.
        phone = findViewById<PhoneView>(R.id.et_fast_login_phone).text.toString().replace(" ", "")
        if (phone.equals("", true)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_number))
            return
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number))
            return
        }
        // The method ends at the captcha. The code request happens only after the captcha reports
        // success through onCaptchaVerified.
        dialog.show()
        if (!firstSend) {
            dialog.captchaView?.reload()
        }
        firstSend = false
    }

    override fun onCaptchaVerified(token: String?) {
        // The number is read and validated again, so the request uses the field's value at the
        // moment the captcha passes.
        phone = findViewById<PhoneView>(R.id.et_fast_login_phone).text.toString().replace(" ", "")
        if (phone.equals("", true)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_number))
            return
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number))
            return
        }
        JjkApi.getInstance().sendLoginTextVeri(token, phone, "ImportReport", sendType, this, object : ApiCallback<SendLoginTextVeri> {
            override fun onSuccess(sendLoginTextVeri: SendLoginTextVeri?) {
                when (sendType) {
                    "text" -> {
                        // A resultCode of "0" counts as sent: the message is shown and the
                        // countdown starts. Otherwise only a non-empty message is shown and no
                        // countdown starts, so the user can send again at once.
                        if (sendLoginTextVeri != null && sendLoginTextVeri.jjk_resultCode == "0") {
                            ToastUtil.showShortToast(sendLoginTextVeri.jjk_result!!.message)
                            startCountDown()
                        } else if (sendLoginTextVeri != null && sendLoginTextVeri.jjk_result!!.message!!.length > 0) {
                            ToastUtil.showShortToast(sendLoginTextVeri.jjk_result!!.message)
                        }
                    }
                    "voice" -> {
                        if (sendLoginTextVeri != null && sendLoginTextVeri.jjk_resultCode == "0") {
                            if (voiceDialog == null) {
                                voiceDialog = VoiceCodeDialog(this@VCodeActivity)
                            }
                            voiceDialog!!.show()
                            startCountDown()
                        } else if (sendLoginTextVeri != null && sendLoginTextVeri.jjk_result!!.message!!.length > 0) {
                            ToastUtil.showShortToast(sendLoginTextVeri.jjk_result!!.message)
                        }
                    }
                }
            }

            override fun onFailure(error: String?) {
                // A failure is only logged. The user sees no toast and the countdown does not
                // start.
                LogUtils.e("获取验证码失败")
            }
        })

    }

    private fun startCountDown() {
        if (countDownTimer == null) {
            // Counts down on the get-code button for expiryMinutes * 1000 ms in 1000 ms ticks. For
            // example, a value of 60 gives 60000 ms, or 60 ticks.
            countDownTimer = CountDownHelper(findViewById(R.id.tv_get_vcode), ApiUrls.expiryMinutes * 1000L, 1000L)
        }
        countDownTimer!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the captcha view together with the activity.
        dialog.captchaView?.destroy()
    }

    private fun verifyCode() {
        // Only the code is checked for emptiness. The phone is re-read with spaces removed but is
        // not validated again before submitVCode.
        vcode = findViewById<EditText>(R.id.et_fast_login_vcode).text.toString()
        if (vcode.equals("", true)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_vcode))
            return
        }
        val phone = findViewById<PhoneView>(R.id.et_fast_login_phone).text.toString().replace(" ", "")
        JjkApi.getInstance().submitVCode(phone, vcode, this, object : ApiCallback<CommonResult> {
            override fun onSuccess(bean: CommonResult) {
                // "0" means accepted: RESULT_OK is set before finish so the caller receives it.
                // Any other code shows the server's resultMsg and keeps the screen open.
                if (bean.jjk_resultCode == "0") {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    ToastUtil.showShortToast(bean.jjk_resultMsg)
                }
            }

            override fun onFailure(message: String) {
                ToastUtil.showShortToast("未知错误")
            }
        })
    }
}
