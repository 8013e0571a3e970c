/*
 * Lets the user request a verify code for a phone number and then submit the number together with
 * that code. Tapping the verify-code view checks the trimmed number and calls sendVerifyCode with
 * the separate verifyCallback. Tapping submit checks both inputs and calls bindWeixinPhone or
 * bindPhone, depending on the is_weixin_bind extra, with this activity as the callback. onSuccess
 * saves login info from the weixin_entity extra, records the number on UserEntity and opens
 * MainActivity.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.login.LoginSessionHelper;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity;
import com.brarilin.util.AppLog;
import com.brarilin.util.PhoneUtil;
import com.brarilin.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCenterBindPhoneActivity extends BaseActivity implements View.OnClickListener, NetCallback {

    Context context;
    TextView verifyCodeView;
    private TextView titleView;
    private TextView submitView;
    private EditText phoneInput;
    private EditText codeInput;
    private String phoneNumber;
    private String verifyCode;
    private SharedPreferences preferences;
    private boolean isWeixinBind;
    private LoginEntity weixinEntity;

    /**
     * Verify-code responses go to this object rather than to this activity's onSuccess, which
     * handles the bind result.
     */
    private NetCallback verifyCallback = new VerifyCodeCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_bind_phone);
        context = this;
        preferences = getSharedPreferences(UserEntity.USER_NAME, Context.MODE_PRIVATE);
        titleView = (TextView) findViewById(R.id.tv_topview_title);
        verifyCodeView = (TextView) findViewById(R.id.tv_bind_verify_code);
        submitView = (TextView) findViewById(R.id.submit_bind_phone);
        phoneInput = (EditText) findViewById(R.id.et_bind_phone);
        codeInput = (EditText) findViewById(R.id.et_bind_verify_code);
        titleView.setText("绑定手机号");

        submitView.setOnClickListener(this);
        verifyCodeView.setOnClickListener(this);
        isWeixinBind = getIntent().getBooleanExtra("is_weixin_bind", false);
        // Both extras are optional: the flag defaults to false and the entity is null when it is
        // absent. That entity is what onSuccess passes to saveLoginInfo.
        weixinEntity = (LoginEntity) getIntent().getSerializableExtra("weixin_entity");
    }

    private void submitPhone() {
        phoneNumber = phoneInput.getText().toString();
        verifyCode = codeInput.getText().toString();
        // The checks run in order and only the first failure is shown. The number is not trimmed
        // here, unlike on the verify-code path, so surrounding spaces reach PhoneUtil.
        if (phoneNumber.equalsIgnoreCase("")) {
            ToastUtil.show(context, getString(R.string.usercenter_input_number));
        } else if (!PhoneUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.show(context, getString(R.string.usercenter_incorrect_number));
            return;
        } else if (verifyCode.equalsIgnoreCase("")) {
            ToastUtil.show(context, getString(R.string.usercenter_input_vcode));
        } else {
            if (isWeixinBind) {
                ApiClient.getInstance().bindWeixinPhone(context, phoneNumber, verifyCode, this);
            } else {
                // The regular path also sends the ID number and ID type held by UserEntity.
                ApiClient.getInstance().bindPhone(context, phoneNumber, verifyCode, UserEntity.getInstance().getIdNo(),
                        UserEntity.getInstance().getUserIdtype(), this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind_verify_code:
                // Disabling the view first blocks repeat taps while the number is checked. Each
                // validation failure enables it again, but on the send path this method leaves it
                // disabled.
                verifyCodeView.setEnabled(false);
                phoneNumber = phoneInput.getText().toString().trim();
                if (phoneNumber.equalsIgnoreCase("")) {
                    ToastUtil.show(context, getString(R.string.usercenter_input_number));
                    verifyCodeView.setEnabled(true);
                } else if (!PhoneUtil.isPhoneNumber(phoneNumber)) {
                    ToastUtil.show(context, getString(R.string.usercenter_incorrect_number));
                    verifyCodeView.setEnabled(true);
                    return;
                } else {
                    ApiClient.getInstance().sendVerifyCode(this, phoneNumber, "BindPhone", verifyCallback);
                }
                break;
            case R.id.submit_bind_phone:
                submitPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String content) {
        // saveLoginInfo runs on both paths with whatever weixin_entity was passed, which is null
        // when the extra is absent.
        LoginSessionHelper.saveLoginInfo(weixinEntity, null, null, null);
        if (isWeixinBind) {
            UserEntity.getInstance().setIsBindedWeixin(true);
            try {
                JSONObject jsonObject = new JSONObject(content);
                String token = jsonObject.optString("token", "");
                // A missing or empty token leaves the stored token unchanged, and a malformed body
                // is caught below with the same result.
                if (!TextUtils.isEmpty(token)) {
                    UserEntity.getInstance().setmToken(token);
                }
            } catch (JSONException e) {
            }
        }
        ToastUtil.show(context, getString(R.string.user_center_bind_phone_success));
        // phoneNumber holds the value read by the last submit or verify-code tap, so that is the
        // number stored.
        UserEntity.getInstance().setNumber(phoneNumber);
        UserEntity.getInstance().setFirstLogin(true);
        Intent goHome = new Intent(this, MainActivity.class);
        // dismissLoading runs before MainActivity starts, and this activity is not finished here.
        dismissLoading();
        startActivity(goHome);
        AppLog.debug(tag, "+++++onComplete+++++" + content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is inherited; the null check skips the cancel when no timer exists.
        if (timer != null) {
            timer.cancel();
        }
    }
}
