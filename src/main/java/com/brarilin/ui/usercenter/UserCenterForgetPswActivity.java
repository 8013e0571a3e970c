/*
 * Resets a password by phone: the user asks for an SMS code, then submits phone, code and new
 * password. submit checks the fields in a fixed order and shows one toast for the first failure.
 * It calls the API only when all checks pass and the network is up. This activity is the
 * NetCallback for the reset, and onComplete closes the screen. Verify-code requests go through
 * ForgetPswSmsCallback, built from this activity and its code button id.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity;
import com.brarilin.util.AppLog;
import com.brarilin.util.NetworkHelper;
import com.brarilin.util.PhoneUtil;
import com.brarilin.util.ToastUtil;

/**
 *  密码找回界面
 *
 */

public class UserCenterForgetPswActivity extends BaseActivity implements View.OnClickListener, NetCallback {

    //标题
    private TextView titleView;
    //手机号
    private EditText phoneInput;
    //验证码
    private EditText verifyCodeInput;
    //新密码
    private EditText newPasswordInput;
    //提交修改
    private TextView submitButton;
    //验证码申请按钮
    TextView verifyCodeButton;

    private String phone;
    //验证码
    private String verifyCode;
    //密码
    private String newPassword;

    //界面上下文
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_forget_password);
        initContext();
        bindViews();
    }

    // 界面绑定
    private void bindViews() {
        titleView = (TextView) findViewById(R.id.tv_topview_title);
        titleView.setText("忘记密码");

        phoneInput = (EditText) findViewById(R.id.et_forgetpsw_phone);
        verifyCodeInput = (EditText) findViewById(R.id.et_forgetpsw_verify_code);
        newPasswordInput = (EditText) findViewById(R.id.et_set_new_psw);

        submitButton = (TextView) findViewById(R.id.submit_modify_psw);
        verifyCodeButton = (TextView) findViewById(R.id.tv_forgetpsw_verify_code);
        // 点击监听
        submitButton.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
    }
    //初始化上下文对象
    private void initContext() {
        // context is this activity, used for the toasts and the API call.
        context = this;
    }
    //提交修改
    private void submit() {

        // Inputs are read without trimming, so a field holding only spaces passes the empty
        // checks.
        phone = phoneInput.getText().toString();
        verifyCode = verifyCodeInput.getText().toString();
        newPassword = newPasswordInput.getText().toString();

        // Checks run in order: empty phone, empty code, empty password, then phone format, then
        // network. For example, an empty phone together with a bad code reports only the phone.
        if (phone.equalsIgnoreCase("")) {
            ToastUtil.show(context, getString(R.string.usercenter_input_number));
        } else if (verifyCode.equalsIgnoreCase("")) { //输入手机验证码
            ToastUtil.show(context, getString(R.string.usercenter_input_vcode));
        } else if (newPassword.equalsIgnoreCase("")) {//输入新密码
            ToastUtil.show(context, getString(R.string.usercenter_input_password));
        } else if (!PhoneUtil.isValidPhone(phone)) {  //手机号合法校验
            ToastUtil.show(this, getString(R.string.usercenter_incorrect_number));

        } else if (NetworkHelper.getInstance().isNetworkAvailable()) {
            // This activity is the callback, so success arrives in onComplete.
            ApiClient.getInstance().resetPassword(context, phone, verifyCode, newPassword, this);
        } else {
            ToastUtil.show(this, getString(R.string.user_center_check_network));
        }

    }
    //按钮捕捉事件
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            //修改新密码
            case R.id.submit_modify_psw:
                submit();
                break;

            //请求获取校验验证码
            case R.id.tv_forgetpsw_verify_code:
                // The code button is disabled while the request is made and re-enabled on each
                // local check that fails, so it can be tapped again.
                verifyCodeButton.setEnabled(false);
                phone = phoneInput.getText().toString();

                if (phone.equalsIgnoreCase("")) {
                    ToastUtil.show(context, getString(R.string.usercenter_input_number));
                    verifyCodeButton.setEnabled(true);
                    break;
                }

                if (!PhoneUtil.isValidPhone(phone)) {
                    ToastUtil.show(context, getString(R.string.usercenter_incorrect_number));
                    verifyCodeButton.setEnabled(true);
                    break;
                }

                // "FindPassword" marks the purpose of the code; the result goes to smsCallback,
                // not to onComplete.
                ApiClient.getInstance().requestVerifyCode(this, phone, "FindPassword", smsCallback);

                break;
        }

    }
    //验证码回调接口
    private NetCallback smsCallback = new ForgetPswSmsCallback(this);


    @Override
    public void onComplete(String event) {
        // Reached from the reset call in submit: shows success, logs the server response and
        // closes the screen.
        ToastUtil.show(context, getString(R.string.usercenter_modify_password_success));
        AppLog.d(tag, "+++++onComplete+++++" + event);
        finish();

    }
}

/**
 * Gives the shared verify-code callback the id of this screen's code button.
 */
final class ForgetPswSmsCallback extends VerifyCodeCallback {
    ForgetPswSmsCallback(UserCenterForgetPswActivity activity) {
        super(activity, R.id.tv_forgetpsw_verify_code);
    }
}
