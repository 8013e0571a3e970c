/*
 * Lets the signed-in user set a new login password using a verification code sent to their stored
 * number. It reuses the forget-password layout with the phone row and its divider hidden, so no
 * number is typed here. The code button requests a code for UserEntity's number, and that reply
 * goes to requestCallback. The submit button validates the code and password and sends them with
 * the user id; that reply is handled by onResponse. On success the token and new password are
 * stored in UserEntity, and MainActivity is started before this screen closes.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.AppLog;
import com.brarilin.util.IdCardValidator;
import com.brarilin.util.NetworkHelper;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.net.ResponseParser;
import com.brarilin.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class UserCenterChangePswActivity extends BaseActivity implements
		View.OnClickListener, NetCallback {

	private TextView titleView;
	private EditText verifyCodeEdit, newPasswordEdit, phoneEdit;
	private TextView submitButton;
	TextView verifyCodeButton;
	private String verifyCode, newPassword, phone, token;
	Context context;
	private View dividerView;
	private LinearLayout inputNumberLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This layout is shared with the forget-password flow, so the rows this screen does not
		// use are hidden right after.
		setContentView(R.layout.usercenter_forget_password);
		context = this;

		inputNumberLayout = (LinearLayout) findViewById(R.id.input_number);
		inputNumberLayout.setVisibility(View.GONE);
		dividerView = findViewById(R.id.divider_liner);
		dividerView.setVisibility(View.GONE);
		phoneEdit = (EditText) findViewById(R.id.et_forgetpsw_phone);
		verifyCodeEdit = (EditText) findViewById(R.id.et_forgetpsw_verify_code);
		newPasswordEdit = (EditText) findViewById(R.id.et_set_new_psw);

		titleView = (TextView) findViewById(R.id.tv_topview_title);
        titleView.setText("修改密码");

		submitButton = (TextView) findViewById(R.id.submit_modify_psw);
		verifyCodeButton = (TextView) findViewById(R.id.tv_forgetpsw_verify_code);

		submitButton.setOnClickListener(this);
		verifyCodeButton.setOnClickListener(this);

	}

	private void submitNewPassword() {
		verifyCode = verifyCodeEdit.getText().toString();
		newPassword = newPasswordEdit.getText().toString();
		// The checks stop at the first failure: an empty code, an empty password, a password under
		// 6 characters, then a code that is not exactly 6 characters or fails
		// IdCardValidator.isNumeric. For example, "12345" and "12a456" both get the wrong-code
		// toast, while "123456" passes.
		if (verifyCode.equalsIgnoreCase("")) {
			ToastUtil.showToast(context, getString(R.string.usercenter_input_vcode));
		} else if (newPassword.equalsIgnoreCase("")) {
			ToastUtil.showToast(context, getString(R.string.usercenter_input_password));
		} else if(newPassword.length()<6) {
			ToastUtil.showToast(this, getString(R.string.usercenter_password_invalid));
		} else if(verifyCode.length()!=6 || !IdCardValidator.isNumeric(verifyCode)) {
			ToastUtil.showToast(context, getString(R.string.usercenter_token_wrong));
		} 
		else {
			if (NetworkHelper.getInstance().isNetworkConnected()) {
				// The reply to this request arrives in onResponse, not in requestCallback.
				ApiClient.getInstance().modifyPassword(this, UserEntity.getInstance().getUserId(),
						verifyCode, newPassword, this);
			} else {
				ToastUtil.showToast(this, getString(R.string.user_center_check_network));
			}
		}
	}

	/**
	 * Receives only the code request's reply and is bound to this screen's code button id.
	 */
	private NetCallback requestCallback = new ForgetPswCallback(this);

	@Override
	public void onResponse(String result) {
		AppLog.debug(tag, "the result string is received");
		// All success steps are inside the try block. If the result is not valid JSON, nothing is
		// saved, a failure toast is shown and the screen stays open.
		try {
			JSONObject json = new JSONObject(result);
			token = ResponseParser.parseToken(json);
			AppLog.debug(tag, "++++++++the toke is received++++++number is++++"
					+ phone);
			UserEntity.getInstance().setmToken(token);
			// newPassword is the value read on the last submit, which is the one just sent to the
			// server.
			UserEntity.getInstance().setUserPsw(newPassword);
			ToastUtil.showToast(this, getResources().getString(R.string.usercenter_modify_password_success));
			Intent intent = new Intent(this, MainActivity.class);
			// MainActivity receives this extra, and this screen is then finished so it does not
			// stay in the back stack.
			intent.putExtra("open_activity_key", 3);
			startActivity(intent);
			finish();
		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.showToast(this, "修改密码失败");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_modify_psw:
			submitNewPassword();
			break;

		case R.id.tv_forgetpsw_verify_code:
			// No number check is needed here because the number comes from UserEntity, not from a
			// field. The button is disabled first so repeated taps send no duplicate requests, and
			// nothing in this class enables it again.
			verifyCodeButton.setEnabled(false);
			
			ApiClient.getInstance().requestVerifyCode(this, UserEntity.getInstance()
					.getmNumber(), "ModifyPassword", requestCallback);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// countDownTimer is not assigned in this class, so it is cancelled only if something else
		// has set it.
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
	}

}

/**
 * Ties VerifyCodeCallback to this screen and to the id of its verification-code button.
 */
final class ForgetPswCallback extends VerifyCodeCallback {
    ForgetPswCallback(UserCenterChangePswActivity activity) {
        super(activity, R.id.tv_forgetpsw_verify_code);
    }
}
