/*
 * Shows a masked copy of the phone number passed in the intent, sends an SMS code to it on
 * request, and logs in with that phone, the intent's password and the typed code. The code request
 * reports to a separate VerifyCodeCallback tied to the send-code view, while the login reply comes
 * back to this activity through onLoginResponse. That reply is parsed into a LoginEntity, and its
 * values, together with the first owner member's identity, are written into the UserEntity
 * instance from getInstance before MainActivity opens. Storing the full LoginEntity runs on a
 * background thread.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.brarilin.constants.IntentKeys;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.AppLog;
import com.brarilin.util.CallUtil;
import com.brarilin.util.PhoneUtil;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.ui.BaseActivity;

/**
 * Verifies an SMS code before logging in with the phone and password passed in the intent. On
 * success it fills UserEntity and opens MainActivity.
 */
public class UserCenterSecurityAuthActivity extends BaseActivity implements
		View.OnClickListener, NetCallback {

	private TextView titleView;
	private EditText verifyCodeInput;
	private TextView submitView;
	TextView sendCodeView;
	TextView serviceCallView;
	private TextView bindedPhoneView;
	private String maskedPhone;
	private String verifyCode;
	private String phone;
	private String password;
	private String extraValue;// 与手机号一起保存到偏好设置中
	Context context;

	/**
	 * Handles only the reply to sendVerifyCode. Login replies come to the activity itself, because
	 * submitVerifyCode passes this as the callback.
	 */
	private NetCallback responseListener = new SecurityAuthResponseListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_securityauth_phone);
		context = this;
		phone = getIntent().getStringExtra(IntentKeys.KEY_PHONE);
		password = getIntent().getStringExtra(IntentKeys.KEY_PASSWORD);
		extraValue = getIntent().getStringExtra(IntentKeys.KEY_EXTRA_VALUE);
		sendCodeView = (TextView) findViewById(R.id.sa_changephone_verify_code);
		titleView = (TextView) findViewById(R.id.tv_topview_title);
		submitView = (TextView) findViewById(R.id.submit_modifyphone_number);
		verifyCodeInput = (EditText) findViewById(R.id.et_modifyphone_verify_code);
		titleView.setText(getString(R.string.user_center_security_auth));
		bindedPhoneView = (TextView) findViewById(R.id.tv_binded_phone_num);
		serviceCallView = (TextView) findViewById(R.id.aa_indication_number);
		// maskedPhone starts as the raw phone. When the phone is null or shorter than 8
		// characters, bindedPhoneView keeps whatever text the layout gave it.
		maskedPhone = phone;
		if (maskedPhone != null && maskedPhone.length() >= 8) {
			// The phone must have at least 8 characters. Only the characters at positions 3 to 7
			// are masked, e.g. "13812345678" becomes "138*****678".
			maskedPhone = maskedPhone.substring(0, 3) + "*****"
					+ maskedPhone.substring(8);
			bindedPhoneView.setText(maskedPhone);
		}
		submitView.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
		serviceCallView.setOnClickListener(this);
	}

	// 提交验证码，决定是否正常登录
	private void submitVerifyCode() {
		verifyCode = verifyCodeInput.getText().toString();
		// An empty entry only shows a toast, so no request is made and no progress dialog opens.
		if (verifyCode.equalsIgnoreCase("")) {
			ToastUtil.showToast(context,
					getString(R.string.usercenter_input_vcode));
		} else {
			ApiClient.getInstance().loginWithVerifyCode(context, phone, password,
					verifyCode, this);
			// The progress dialog opened here is dismissed as the first step of onLoginResponse.
			ToastUtil.showProgress(this, getResources().getString(R.string.login_ing));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_modifyphone_number:
			submitVerifyCode();
			break;
		case R.id.sa_changephone_verify_code:
			if (phone.equalsIgnoreCase("")) {
				ToastUtil.showToast(context,
						getString(R.string.usercenter_input_number));
			} else if (PhoneUtil.isPhoneNumber(phone)) {
				// A code is sent only when the phone is non-empty and passes
				// PhoneUtil.isPhoneNumber. The reply goes to responseListener, not to this
				// activity.
				ApiClient.getInstance().sendVerifyCode(this, phone, "LoginPhoneChange", responseListener);

			} else {
				ToastUtil.showToast(context,
						getString(R.string.usercenter_incorrect_number));
			}
			break;
		case R.id.aa_indication_number:
			// Dials the service number from the string resources through a tel: URI.
			CallUtil.call(this, "tel:"
					+ getString(R.string.medical_record_service_call));
			break;
		default:
			break;
		}
	}

	/**
	 * 解析服务器带回的json包，保存其中的个人信息，bindInfo信息，设置登陆状态
	 */
	@Override
	public void onLoginResponse(String resultStr) {
		ToastUtil.dismissProgress();
		AppLog.debug(tag, "the result string is " + resultStr);
		// If JsonSyntaxException is thrown, only the stack trace is printed. The screen stays open, and any
		// fields set before the throw remain.
		try {
			com.google.gson.Gson mapper = new com.google.gson.Gson();
			LoginEntity loginEntity = mapper.fromJson(resultStr, LoginEntity.class);
			UserEntity.getInstance().setmToken(loginEntity.getToken());
			UserEntity.getInstance().setNumber(phone);
			// WeChat binding comes from the reply: a null or empty wxName means not bound.
			UserEntity.getInstance().setIsBindedWeixin(
					!TextUtils.isEmpty(loginEntity.getWxName()));
			UserEntity.getInstance().setUserPsw(password);
			// Pedometer name and address are cleared on every login through this screen.
			UserEntity.getInstance().setPedometerAddress(null);
			UserEntity.getInstance().setPedometerName(null);
			UserEntity.getInstance().setUserId(loginEntity.getUserId());
			UserEntity.getInstance().setUserImgUrl(
					loginEntity.getProfileImgUrl());

			if (null != loginEntity.getIdNumberList()
					&& loginEntity.getIdNumberList().size() > 0) {
				// flag lets only the first entry with role "owner" fill in the name, bind status,
				// ID type and ID number, so later owners are skipped. Every entry, owner or not,
				// still has its lowercased ID number added to the bound-info preference. For
				// example, [member M, owner A, owner B] sets A's name and adds all three IDs.
				boolean flag = true;
				for (LoginEntity.MemberEntity entity : loginEntity
						.getIdNumberList()) {
					if ("owner".equals(entity.getRole()) && flag) {
						UserEntity.getInstance().setName(entity.getUserName());
						UserEntity.getInstance().setBindStatus(
								entity.getImportFlag() == 1);
						UserEntity.getInstance().setUserIdtype(
								entity.getIdType());
						UserEntity.getInstance().setIdNo(entity.getIdNo());
						flag = false;
					}
					UserEntity.getInstance().AddUserBindedInfoPref(
							entity.getIdNo().toLowerCase());
				}
				// Saving the full LoginEntity runs on its own thread, so it may complete after
				// MainActivity has started.
				new Thread(new SaveLoginInfoTask(this, loginEntity)).start();
				AppLog.debug(tag, "+++++++saveLoginInfo++++++"
						+ UserEntity.getInstance().getmBindedIdNoStr());

			} else {
				// With no member list, the name, ID number and bind status are reset so that
				// values held in UserEntity from an earlier login do not carry over.
				UserEntity.getInstance().setName(null);
				UserEntity.getInstance().setIdNo(null);
				UserEntity.getInstance().setBindStatus(false);
				new Thread(new SaveLoginInfoTask(this, loginEntity)).start();
			}
			// A null last-login time marks this as the user's first login.
			UserEntity.getInstance().setFirstLogin(
					loginEntity.getLastLoginTime() == null);
			UserEntity.getInstance().setIsBusiness(
					loginEntity.getBusinessFlag());
			UserEntity.getInstance().setTokenRefreshed(true);
			UserEntity.getInstance().setHomeGuideStatus(true);
			UserEntity.getInstance().setRecordGuideStatus(true);
			// The extra value is stored against the phone only when both are non-empty.
			if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(extraValue))
				UserEntity.getInstance().AddUserStrIntoPref(phone, extraValue);
			startActivity(new Intent(this, MainActivity.class));
			// Finish so that Back from MainActivity does not return to this screen.
			finish();
		} catch (com.google.gson.JsonSyntaxException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer, if one exists, so that it does not keep running once the activity is
		// destroyed.
		if (timer != null) {
			timer.cancel();
		}
	}

}

/**
 * Hands the activity and the send-code view's id to VerifyCodeCallback, which receives the
 * sendVerifyCode reply.
 */
final class SecurityAuthResponseListener extends VerifyCodeCallback {
    SecurityAuthResponseListener(UserCenterSecurityAuthActivity activity) {
        super(activity, R.id.sa_changephone_verify_code);
    }
}

/** Keeps the logged-in user's login (with the family members) in the user's store. */
final class SaveLoginInfoTask implements Runnable {
    private final LoginEntity loginEntity;

    SaveLoginInfoTask(UserCenterSecurityAuthActivity activity, LoginEntity loginEntity) {
        this.loginEntity = loginEntity;
    }

    @Override
    public void run() {
        // Runs on the thread started in onLoginResponse, not on the main thread.
        UserEntity.getInstance().setLoginEntity(loginEntity);
    }
}
