/*
 * Registers an account with phone, SMS code and password. A verify-code tap checks the phone and
 * requests a "Register" code through RegisterSmsCallback. submit validates all fields in a fixed
 * order and calls the register API with this activity as the callback. onComplete parses the
 * server response. A usable result saves the login and profile and opens the main screen, while an
 * empty, unparsable or unusable one sends the user to login.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.brarilin.constants.IntentKeys;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.oblalix.jjk.login.LoginSessionHelper;
import com.oblalix.jjk.login.UserCenterLoginActivity;
import com.oblalix.jjk.user.UserCenterCiMingInfoDetailsActivity;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity;
import com.brarilin.ui.order.JJKOrderNetwork;
import com.brarilin.util.IdCardValidator;
import com.brarilin.util.NetworkHelper;
import com.brarilin.util.PhoneUtil;
import com.brarilin.util.ToastUtil;

/**
 * 用户注册界面
 *
 */

public class UserCenterRegisterActivity extends BaseActivity implements View.OnClickListener, NetCallback {

    Context context;
    //注册手机号输入框
    private EditText phoneInput;
    //验证码输入框
    private EditText verifyCodeInput;
    //密码输入框
    private EditText passwordInput;
    //验证码申请按钮
    TextView verifyCodeButton;
    //注册提交按钮
    private TextView submitButton;
    //登录按钮
    private TextView loginLink;
    //协议查看框
    private TextView agreementLink;
    private TextView titleView;
    //用户协议确认框
    private CheckBox clauseCheckBox;

    private String phone;
    //验证码内容
    private String verifyCode;
    //密码
    private String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_register);
        initContext();
        initViews();
    }
    private void initContext() {
        context = this;
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_register_phone);
        titleView = (TextView) findViewById(R.id.tv_topview_title);
        titleView.setText("注册");
        submitButton = (TextView) findViewById(R.id.submit_register);
        loginLink = (TextView) findViewById(R.id.return_login);
        verifyCodeButton = (TextView) findViewById(R.id.ib_register_verify_code);
        agreementLink = (TextView) findViewById(R.id.tv_user_agreement);
        // setFlags replaces the paint flags with the underline flag alone.
        agreementLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
        submitButton.setOnClickListener(this);
        loginLink.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);

        verifyCodeInput = (EditText) findViewById(R.id.et_register_verify_code);
        passwordInput = (EditText) findViewById(R.id.et_register_psw);
        clauseCheckBox = (CheckBox) findViewById(R.id.cb_check_clause);
    }
    //注册提交
    private void submit() {
        // Inputs are trimmed, so "  abc123 " counts as a six-character password.
        phone = phoneInput.getText().toString().trim();
        verifyCode = verifyCodeInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();

        // Checks stop at the first failure with one toast, in this order: empty phone, phone
        // format, empty code, empty password, password under 6 characters, code not exactly 6
        // digits, agreement unchecked. For example, code "12a456" fails the digit check and
        // "12345" fails the length check.
        if (phone.equalsIgnoreCase("")) {
            ToastUtil.show(context, getString(R.string.usercenter_input_number));
            return;
        } else if (!PhoneUtil.isValidPhone(phone)) {//电话合法校验
            ToastUtil.show(context, getString(R.string.usercenter_incorrect_number));
            return;
        } else if (verifyCode.equalsIgnoreCase("")) { //验证码校验
            ToastUtil.show(context, getString(R.string.usercenter_input_vcode));
            return;
        } else if (password.equalsIgnoreCase("")) {//密码校验
            ToastUtil.show(context, getString(R.string.usercenter_input_password));
            return;
        } else if (password.length() < 6) {
            ToastUtil.show(this, getString(R.string.usercenter_password_invalid));
            return;
        } else if (verifyCode.length() != 6 || !IdCardValidator.isDigits(verifyCode)) {
            ToastUtil.show(context, getString(R.string.usercenter_token_wrong));
            return;

        } else if (!clauseCheckBox.isChecked()) {// 协议选中
            ToastUtil.show(context, getString(R.string.usercenter_user_clause));
            return;
        }

        // The request is sent only when a network is available; the reply arrives in onComplete.
        if (NetworkHelper.getInstance().isNetworkAvailable()) {
            ApiClient.getInstance().register(context, phone, password, verifyCode, this);
        } else {
            ToastUtil.show(this, getString(R.string.user_center_check_network));
        }
    }

    //请求验证码 回调
    private NetCallback registerCallback = new RegisterSmsCallback(this);

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            //请求用户协议
            case R.id.tv_user_agreement:
                // Opens the agreement text in the details screen, chosen by the detail-type extra.
                Intent intent = new Intent(this, UserCenterCiMingInfoDetailsActivity.class);
                intent.putExtra(IntentKeys.DETAIL_TYPE, IntentKeys.TYPE_USER_AGREEMENT);
                startActivity(intent);
                break;
                //提交注册
            case R.id.submit_register:
                submit();
                break;
                //返回登录页
            case R.id.return_login:
                // Closing returns to whatever screen opened registration.
                finish();
                break;
            //申请验证码
            case R.id.ib_register_verify_code:
                // Only phone presence and format are checked before asking for a code, and no
                // button is disabled here.
                phone = phoneInput.getText().toString();
                if (phone.equalsIgnoreCase("")) {
                    ToastUtil.show(context, getString(R.string.usercenter_input_number));
                    break;
                }
                if (!PhoneUtil.isValidPhone(phone)) {
                    ToastUtil.show(context, getString(R.string.usercenter_incorrect_number));
                    break;
                }
                // The code result goes to registerCallback, not to onComplete.
                ApiClient.getInstance().requestVerifyCode(context, phone, "Register", registerCallback);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels countDownTimer if one was set, so it does not keep running after the screen is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void onComplete(String event) {
        // The order network state is reset first, whatever the response holds.
        JJKOrderNetwork.getOrderNetwork().reset();
        //处理注册返回数据
        if (event.equalsIgnoreCase("")) {

            // An empty response carries no login data, so the user is sent to sign in and this
            // screen stays open.
            goToLogin();
        } else {
            com.google.gson.Gson mapper = new com.google.gson.Gson();
            try {
                // Malformed JSON throws JsonSyntaxException, which the catch below sends to the
                // login screen.
                LoginEntity registerResult = mapper.fromJson(event, LoginEntity.class);

                // The user is stored only when there is a phone and a parsed result. The other
                // profile fields are set to null or false so values from an earlier account in the
                // shared UserEntity do not carry over. Then the main screen opens with the success
                // toast and this screen closes; otherwise the login screen opens.
                if (phone != null && registerResult != null) {
                    // Stores the phone with the user id from the response in preferences.
                    UserEntity.getInstance().AddUserStrIntoPref(phone, String.valueOf(registerResult.getUserId()));
                    // Saves the session with the phone and password read in submit.
                    LoginSessionHelper.saveLoginInfo(registerResult, phone, password, null);
                    UserEntity.getInstance().setIdNo(null);
                    UserEntity.getInstance().setNumber(phone);
                    UserEntity.getInstance().setName(null);
                    UserEntity.getInstance().setIsBusiness(false);
                    UserEntity.getInstance().setPedometerAddress(null);
                    UserEntity.getInstance().setBindStatus(false);
                    UserEntity.getInstance().setIsBindedWeixin(false);
                } else {
                    goToLogin();
                    return;
                }

            } catch (com.google.gson.JsonSyntaxException e) {
                // Unparsable responses also fall back to the login screen without closing this
                // one.
                goToLogin();
                return;
            }

            // Reached only after the user was stored: the main screen opens, the success toast
            // shows, then this screen closes.
            goToMain();
            ToastUtil.show(context, getString(R.string.usercenter_register_success));
            finish();
        }
    }

    //注册成功后跳转到用户登录主界面
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
    }

    //返回登录界面
    private void goToLogin() {
        startActivity(new Intent(this, UserCenterLoginActivity.class));
    }
}

/**
 * Gives the shared verify-code callback the id of this screen's code button.
 */
final class RegisterSmsCallback extends VerifyCodeCallback {
    RegisterSmsCallback(UserCenterRegisterActivity activity) {
        super(activity, R.id.ib_register_verify_code);
    }
}
