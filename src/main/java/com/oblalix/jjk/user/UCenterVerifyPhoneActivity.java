/*
 * Lets the user confirm a phone number, prefilled from an optional "edit_member" extra, by
 * requesting a verification code and typing it in. To request the code, the user must first type
 * the characters of an image check code, which is loaded under a key made from a timestamp.
 * getVcode sends the phone, the typed image code and that key through HealthApi, and starts a
 * countdown on the request button. onConfirmPhone returns the phone and code with setResult. Two
 * fields are shared across these steps: jCodeKey ties each image to the next request, and
 * vcodeSent gates confirmation.
 */
package com.oblalix.jjk.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.library.network.ApiCallback;
import com.oblalix.jjk.library.network.HealthApi;
import com.oblalix.jjk.library.network.ImageCallback;
import com.oblalix.jjk.utils.CountDownHelper;
import com.oblalix.jjk.utils.ToastUtil;
import com.oblalix.jjk.widget.PhoneView;

/**
 * Collects a phone number and a verification code and returns them to the caller as a result. The
 * code itself is not checked here.
 */
public class UCenterVerifyPhoneActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    PhoneView etPhone;

    @BindView(R.id.tv_get_vcode)
    TextView tvGetVcode;

    @BindView(R.id.et_import_vcode)
    EditText etImportVcode;

    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @BindView(R.id.textView_common_bar_title)
    TextView tvTopviewTitle;

    @BindView(R.id.et_fast_login_jcode)
    EditText jCodeText;

    @BindView(R.id.tv_get_jcode)
    ImageView jCodeImage;

    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    /**
     * Key of the image currently shown, passed with the typed characters to requestVcode. Every
     * refresh replaces it, so text typed for an earlier image gets sent with the newer key.
     */
    private String jCodeKey;

    private Unbinder unbinder;

    /**
     * Member passed in by the caller, used only to prefill the phone field; stays null when the
     * extra is absent.
     */
    private LoginEntity.MemberEntity editMember;

    /**
     * Set as soon as a code request is sent, before its outcome is known. onConfirmPhone requires
     * it to be true.
     */
    private boolean vcodeSent;

    /**
     * Created on the first successful request and kept, so later requests restart the same
     * countdown.
     */
    public CountDownHelper vcodeTimer;

    public String tag = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucenter_fragment_import_report);
        // Binding must come before setupViews, which writes to the bound views and starts the
        // first image load.
        unbinder = ButterKnife.bind(this);
        vcodeSent = false;
        if (getIntent() != null) {
            // getSerializableExtra returns null when the extra is missing, which leaves the phone
            // field empty.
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
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });
        jCodeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshJCode();
            }
        });
        // Loads the first image on open, so a key exists before the user can request a code.
        refreshJCode();
    }

    private void refreshJCode() {
        // The key is the current time in milliseconds as a decimal string; two refreshes within
        // the same millisecond would share a key.
        jCodeKey = "" + System.currentTimeMillis();
        HealthApi.getInstance().loadJCodeImage(jCodeKey, this, new ImageCallback() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                // A null bitmap or a failure keeps the old image on screen, although jCodeKey has
                // already changed.
                if (bitmap != null) {
                    jCodeImage.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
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
            ToastUtil.showShortToast(getString(R.string.get_vcode_str));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings after the superclass teardown.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_get_vcode)
    public void getVcode() {
        // Only emptiness is tested here, on the raw text with spaces.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_number));
            return;
        }
        String jCode = jCodeText.getText().toString();
        // The image code must have at least four characters, so "ab3" is rejected before any
        // request is made.
        if (TextUtils.isEmpty(jCode) || jCode.length() < 4) {
            ToastUtil.showShortToast("请输入正确的校验码");
            return;
        }
        // Set before the request goes out and never cleared, so a failed or rejected request still
        // allows confirmation once a code is typed.
        vcodeSent = true;
        // Spaces are stripped here just as in onConfirmPhone; "BindFamily" is passed through
        // unchanged.
        HealthApi.getInstance().requestVcode(etPhone.getText().toString().replace(" ",""),
                "BindFamily", jCode, jCodeKey, UCenterVerifyPhoneActivity.this, new ApiCallback() {

                    @Override
                    public void onSuccess(Object res) {
                        CommonResult result = (CommonResult) res;
                        // A null result means the code was sent. The timer is created once and
                        // reused, so a repeated request restarts the same countdown on tvGetVcode.
                        if (result == null) {
                            if (vcodeTimer == null) {
                                vcodeTimer = new CountDownHelper(tvGetVcode,
                                        ApiUrls.expiryMinutes * 1000, 1000L);
                            }
                            vcodeTimer.start();
                        } else if ("-1".equals(result.getJjk_resultCode())) {
                            // With result code "-1", the server message is shown, a new image is
                            // loaded and the typed image code is cleared, because it belonged to
                            // the replaced key; any other non-null result does nothing.
                            ToastUtil.showShortToast(result.getJjk_resultMsg());
                            refreshJCode();
                            jCodeText.setText("");
                        }
                    }

                    @Override
                    public void onFailure(String content) {
                        // An empty failure message falls back to the generic network-error string;
                        // a new image is loaded, but the typed image code is kept.
                        ToastUtil.showShortToast(TextUtils.isEmpty(content)
                                ? getString(R.string.usercenter_net_exception) : content);
                        refreshJCode();
                    }
                });
    }

}
