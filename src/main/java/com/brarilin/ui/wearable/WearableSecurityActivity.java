/*
 * Shows the signed-in user's phone number with characters 3 to 7 masked, and on submit checks that
 * a verification code has been typed. The phone comes from UserEntity, and clicks on both the
 * submit view and the send-code view arrive at onClick.
 */
package com.brarilin.ui.wearable;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.UserEntity;
import com.brarilin.ui.BaseActivity;

public class WearableSecurityActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleView;
	private EditText verifyCodeInput;
	private TextView submitView;
	private TextView sendCodeView;
	private TextView phoneView;
	private String phone;
	private SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wearable_security);
		prefs = getSharedPreferences(UserEntity.USER_NAME, Context.MODE_PRIVATE);
		titleView = (TextView) findViewById(R.id.tv_topview_title);
		phoneView = (TextView) findViewById(R.id.tv_security_phone);
		submitView = (TextView) findViewById(R.id.submit_wearable_security);
		sendCodeView = (TextView) findViewById(R.id.wearable_verify_code);
		titleView.setText("安全认证");
		verifyCodeInput = (EditText) findViewById(R.id.et_security_verify_code);
		phone = UserEntity.getInstance().getmNumber();
		// Masking keeps the first three characters and everything from index 8 on, so
		// "13812345678" becomes "138*****678", the same format the login security screen uses.
		if (phone!=null && !"".equals(phone)) {
			 phone = phone.substring(0, 3) + "*****" + phone.substring(8);
			 phoneView.setText(phone);
		 }
		submitView.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_wearable_security:
			// An empty code shows the input-code toast. A click on the send-code view falls
			// through to the default branch.
			if (verifyCodeInput.getText().toString().equalsIgnoreCase("")) {
				Toast.makeText(this,
						getString(R.string.usercenter_input_vcode),
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
}
