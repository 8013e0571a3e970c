/*
 * Lets the signed-in user replace their phone number in two steps: first request a verification
 * code for the new number, then submit the number and the code. onCreate shows the current number
 * masked and sends both button taps to onClick. The reply to the code request goes to
 * requestCallback. The reply to the change request goes to this activity's onResponse, which
 * stores the returned token and the new number and closes the screen. inputPhone is shared state:
 * both click paths overwrite it from the field, and onResponse saves the value it last held.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.util.NetworkHelper;
import com.brarilin.util.PhoneUtil;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.net.ResponseParser;
import com.brarilin.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号
 */
public class UserCenterChangePhoneActivity extends BaseActivity implements
		View.OnClickListener, NetCallback {

	Context context;
	private TextView titleView;
	private EditText phoneEdit;
	private EditText verifyCodeEdit;
	private TextView submitButton;
	private TextView phoneNumText;
	private SharedPreferences preferences;
	private String phone;
	TextView verifyCodeButton;
	/**
	 * This is the last value read from the phone field by either button, and onResponse saves it
	 * as the new number.
	 */
	private String inputPhone;
	private String inputVerifyCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_change_phone);
		context = this;
		verifyCodeButton = (TextView) findViewById(R.id.ib_changephone_verify_code);
		titleView = (TextView) findViewById(R.id.tv_topview_title);
		submitButton = (TextView) findViewById(R.id.submit_modifyphone_number);
		phoneEdit = (EditText) findViewById(R.id.et_modifyphone_number);
		verifyCodeEdit = (EditText) findViewById(R.id.et_modifyphone_verify_code);

		titleView.setText("修改手机号");

		phoneNumText = (TextView) findViewById(R.id.tv_modify_phone_num);

		preferences = getSharedPreferences(UserEntity.USER_NAME,
				MODE_PRIVATE);
		phone = UserEntity.getInstance().getmNumber();
		// The masking needs at least 8 characters because of substring(8). For example,
		// "12345678901" becomes "123" + "*****" + "901".
		if (phone != null && !"".equals(phone)) {
			// 隐藏手机号中间几位
			phone = phone.substring(0, 3) + "*****" + phone.substring(8);
			phoneNumText.setText(phone);

		}
		submitButton.setOnClickListener(this);
		verifyCodeButton.setOnClickListener(this);

	}

	private void submitNewPhone() {
		 inputPhone = phoneEdit.getText().toString();
		 inputVerifyCode = verifyCodeEdit.getText().toString();

		// The checks run in order and stop at the first failure: an empty number, a number
		// PhoneUtil rejects, then an empty code. Only after all three pass is the network checked.
		if (inputPhone.equalsIgnoreCase("")) {
			ToastUtil.showToast(context,
					getString(R.string.usercenter_input_number));
		} else if (!PhoneUtil.isValidPhone(inputPhone)) {
			ToastUtil.showToast(context, getString(R.string.usercenter_incorrect_number));
		} else if (inputVerifyCode.equalsIgnoreCase("")) {
			ToastUtil.showToast(context, getString(R.string.usercenter_input_vcode));
		} else {
			if (NetworkHelper.getInstance().isNetworkConnected()) {
				// The stored password is sent along with the new number and code, and the reply
				// comes back to onResponse below.
				ApiClient.getInstance().changePhone(context, inputPhone,
						inputVerifyCode, UserEntity.getInstance().getUserPsw(), this);
			} else {
				ToastUtil.showToast(this, getString(R.string.user_center_check_network));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_modifyphone_number:
			submitNewPhone();
			break;

		case R.id.ib_changephone_verify_code:
			// The field is read again here, so the code is requested for the number shown now
			// rather than the one from an earlier submit.
			inputPhone = phoneEdit.getText().toString();

			if (inputPhone.equalsIgnoreCase("")) {
				ToastUtil.showToast(context, getString(R.string.usercenter_input_number));
			} else if (!PhoneUtil.isValidPhone(inputPhone)) {
				ToastUtil.showToast(context,
						getString(R.string.usercenter_incorrect_number));
			} else {
				// The button is disabled before sending so it can't be tapped again while the
				// request runs; no code in this class enables it again.
				verifyCodeButton.setEnabled(false);
				ApiClient.getInstance().requestNewPhoneVerifyCode(this, inputPhone,
						"ChangePhone", requestCallback);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * This is built during field initialisation with this activity. The code request's reply comes
	 * here instead of to onResponse, which keeps the two replies apart.
	 */
	private NetCallback requestCallback = new ChangePhoneCallback(this);

	@Override
	public void onResponse(String result) {
		String token = null;
		try {
			JSONObject json = new JSONObject(result);
			token = ResponseParser.parseToken(json);
			UserEntity.getInstance().setmToken(token);
		} catch (JSONException e) {
			e.printStackTrace();
			// If the reply is not valid JSON, nothing is saved and the screen stays open.
			return;
		}
		// Runs only when parsing succeeded, so the new number is saved and the screen closes
		// only in that case.
		UserEntity.getInstance().setNumber(inputPhone);
		ToastUtil.showToast(context, getString(R.string.usercenter_modify_number));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
	}

}

/**
 * Ties VerifyCodeCallback to this screen and to the id of its verification-code button.
 */
final class ChangePhoneCallback extends VerifyCodeCallback {
    ChangePhoneCallback(UserCenterChangePhoneActivity activity) {
        super(activity, R.id.ib_changephone_verify_code);
    }
}
