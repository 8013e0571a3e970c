package com.brarilin.ui.usercenterex;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.config.AppConfig;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.NetResultEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.customviews.PhoneView;

/**
 * Collects a phone number and a verification code and returns them to the caller as a result. The
 * code itself is not checked here.
 */
public class UCenterVerifyPhoneActivity extends BaseActivity {

    @Bind(R.id.et_phone)
    PhoneView etPhone;

    @Bind(R.id.tv_get_vcode)
    TextView tvGetVcode;

    @Bind(R.id.et_import_vcode)
    EditText etImportVcode;

    @Bind(R.id.tv_finish)
    TextView tvFinish;

    @Bind(R.id.tv_topview_title)
    TextView tvTopviewTitle;

    private LoginEntity.MemberEntity editMember;

    /**
     * Set as soon as a code request is sent, before its outcome is known. onConfirmPhone requires
     * it to be true.
     */
    private boolean vcodeSent;

    public VcodeCountDownTimer vcodeTimer;

    public String tag = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucenter_fragment_import_report);
        ButterKnife.bind(this);
        vcodeSent = false;
        if (getIntent() != null) {
            editMember = (LoginEntity.MemberEntity) getIntent().getSerializableExtra("edit_member");
        }
        setupViews();
    }

    private void setupViews() {
        if (editMember != null) {
            etPhone.setText(editMember.getPhoneNumber());
        }
        tvFinish.setVisibility(View.VISIBLE);
        tvTopviewTitle.setText(R.string.verify_phone_str);
    }

    @OnClick(R.id.tv_finish)
    public void onConfirmPhone() {
        Intent intent = new Intent();
        // Spaces are stripped before returning, e.g. "123 4567 8901" becomes "12345678901".
        intent.putExtra("key_phone", etPhone.getText().toString().replaceAll(" ", ""));
        String vcode = etImportVcode.getText().toString();
        // The result is returned only when a code was requested and the code field is non-empty.
        // Otherwise the user is prompted to get a code.
        if (vcodeSent && !TextUtils.isEmpty(vcode)) {
            intent.putExtra("key_vcode", vcode);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showToast(this, getString(R.string.get_vcode_str));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.tv_get_vcode)
    public void getVcode() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast(UCenterVerifyPhoneActivity.this,
                    getString(R.string.usercenter_input_number));
            return;
        }
        vcodeSent = true;
        ApiClient.getInstance().requestVerifyCode(UCenterVerifyPhoneActivity.this,
                etPhone.getText().toString().replace(" ",""),
                "BindFamily", new ResponseCallback2() {

                    @Override
                    public void onSuccess(String content) {
                        // The timer is created once and reused, so a repeated request restarts the
                        // same countdown on tvGetVcode. It runs VCODE_COUNT_DOWN_SECONDS × 1000 ms
                        // and ticks each second, e.g. 60 gives 60000 ms.
                        if (vcodeTimer == null) {
                            vcodeTimer = new VcodeCountDownTimer(tvGetVcode,
                                    AppConfig.VCODE_COUNT_DOWN_SECONDS * 1000, 1000L);
                            vcodeTimer.setButtonBackground(R.drawable.shape_rect_black_btn_bg);
                        }
                        vcodeTimer.start();
                    }

                    @Override
                    public void onFailure(String content) {
                        // A non-empty failure body is parsed as NetResultEntity and passed to
                        // handleResultCode. Malformed JSON is only logged, and no message is
                        // shown.
                        if (!TextUtils.isEmpty(content)) {
                            try {
                                NetResultEntity result = new Gson()
                                        .fromJson(
                                                content,
                                                NetResultEntity.class);
                                String msg = result.getResultMsg();
                                String code = result.getResultCode();

                                handleResultCode(UCenterVerifyPhoneActivity.this,
                                        msg, code);

                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtils
                                    .showToast(UCenterVerifyPhoneActivity.this,
                                            getString(R.string.usercenter_net_exception));
                        }
                    }

                    @Override
                    public void onNetworkError() {
                        ToastUtils
                                .showToast(UCenterVerifyPhoneActivity.this,
                                        getString(R.string.usercenter_net_exception));
                    }
                });
    }

}
