/*
 * Collects an email address typed twice and asks the server to send the report identified by the
 * intent's bar code to it. getReport checks in order that both fields are filled, both match the
 * platform email pattern, and both are identical. The first failing check shows its message in the
 * error view, and any edit to either field hides it again. Only a fully valid pair sends the
 * request. Success toasts and closes the screen; otherwise the server's message or the failure
 * text is toasted.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.entity.BaseCommonResult;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.utils.ToastUtil;

public class ReportDownloadActivity extends BaseActivity implements TextWatcher {
	@BindView(R.id.tv_topview_title)
	TextView tvTopviewTitle;
	@BindView(R.id.et_input_mailbox)
	EditText etInputMailbox;
	@BindView(R.id.et_confirm_mailbox)
	EditText etConfirmMailbox;
	@BindView(R.id.tv_error_tips)
	TextView tvErrorTips;

	private String barCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_download);
		// Binding must come before initViews, which uses the bound views.
		ButterKnife.bind(this);
		initViews();
		readIntent();
	}

	private void initViews() {
		tvTopviewTitle.setText(R.string.report_download_title);
		hideError();
		etInputMailbox.addTextChangedListener(this);
		etConfirmMailbox.addTextChangedListener(this);
	}

	private void readIntent() {
		// The extra is null when the intent lacks it, and the value is passed to the request as
		// is.
		this.barCode = this.getIntent().getStringExtra("key_bar_code");
	}

	@OnClick(R.id.btn_get_report)
	void getReport() {
		String inputMailbox = etInputMailbox.getText().toString();
		String confirmMailbox = etConfirmMailbox.getText().toString();
		String error = null;
		if (TextUtils.isEmpty(inputMailbox) || TextUtils.isEmpty(confirmMailbox)) {
			error = getString(R.string.report_mailbox_empty);
		} else if (!Patterns.EMAIL_ADDRESS.matcher(inputMailbox).matches() || !Patterns.EMAIL_ADDRESS.matcher(confirmMailbox).matches()) {
			error = getString(R.string.report_mailbox_error);
		} else if (!inputMailbox.equals(confirmMailbox)) {
			error = getString(R.string.report_mailbox_inconsistent);
		}
		if (error != null) {
			this.showError(error);
		} else {
			JjkApi.getInstance().getReportByEmail(barCode, inputMailbox, this, new ApiCallback<BaseCommonResult>() {

				@Override
				public void onSuccess(BaseCommonResult baseResult) {
					// A null result shows nothing and keeps the screen open.
					if (baseResult == null) {
						return;
					}

					if (baseResult.isSuccess()) {
						ToastUtil.showShortToast(getString(R.string.report_toast_tips));
						finish();
					} else {
						ToastUtil.showShortToast(baseResult.jjk_resultMsg);
					}
				}

				@Override
				public void onFailure(String errorMsg) {
					ToastUtil.showShortToast(errorMsg);
				}
			});
		}
	}

	private void showError(String text) {
		this.tvErrorTips.setText(text);
		this.tvErrorTips.setVisibility(View.VISIBLE);
	}

	private void hideError() {
		this.tvErrorTips.setText("");
		// INVISIBLE keeps the view's space, so the form does not shift when the message appears or
		// disappears.
		this.tvErrorTips.setVisibility(View.INVISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any edit to either field clears a shown validation message.
		this.hideError();
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
