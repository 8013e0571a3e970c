/*
 * Login screen that signs a user in with a phone number and an SMS verification code. On creation
 * it binds views and, on API 23 and later, requests a set of runtime permissions, storing the
 * device id from the grant callback. It then shows the fast-login layout and loads a picture check
 * code. Requesting an SMS code needs a valid phone number plus a check code of at least four
 * characters. These are sent with jCodeKey, the key the current image was loaded under, and a
 * rejected request reloads the image. A successful login saves the session through
 * LoginSessionHelper and then opens MainActivity, passing on any advertising extra.
 */
package com.oblalix.jjk.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.api.ApiUrls;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.network.ApiCallback;
import com.oblalix.jjk.library.network.HealthApi;
import com.oblalix.jjk.library.network.ImageCallback;
import com.oblalix.jjk.library.net.CommonResult;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.login.LoginSessionHelper;
import com.oblalix.jjk.main.bean.AdvertisingBean;
import com.oblalix.jjk.utils.ActivityStackUtil;
import com.oblalix.jjk.utils.ConnectivityMonitor;
import com.oblalix.jjk.utils.CountDownHelper;
import com.oblalix.jjk.utils.PermissionUtils;
import com.oblalix.jjk.utils.PhoneUtils;
import com.oblalix.jjk.utils.DialogManager;
import com.oblalix.jjk.utils.StatusBarUtils;
import com.oblalix.jjk.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登入页面
 */
public class UserCenterLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife.bind in onCreate fills these fields; until then they are null.
     */
    @BindView(R.id.rl_fast_login)
    RelativeLayout rlFastLayout;
    @BindView(R.id.submit_fast_login)
    TextView tvFastLogin;
    @BindView(R.id.et_fast_login_phone)
    EditText etFastPhone;
    @BindView(R.id.et_fast_login_vcode)
    EditText etFastVcode;
    @BindView(R.id.tv_get_vcode)
    TextView tvGetVcode;

    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_fast_login_jcode)
    EditText jCodeText;
    @BindView(R.id.tv_get_jcode)
    ImageView jCodeImage;
    @BindView(R.id.tv_about_login)
    TextView tvAboutLogin;

    /**
     * An alias of this activity, set by initContext.
     */
    private Context context;

    /**
     * The last phone number read from the field with its spaces removed. Both the SMS request and
     * login use it, and it is passed on when the session is saved.
     */
    private String phone;
    private String vcode;
    /**
     * A timestamp string made by refreshJCode. The same key goes to the image load and to the SMS
     * request, so they match only if no refresh happens in between.
     */
    private String jCodeKey;
    /**
     * The countdown on the get-code button. It is created on the first null SMS result and reused
     * after that.
     */
    private CountDownHelper ccd;
    /**
     * Nothing in this class changes it, so updateFastLoginVisibility always shows the fast-login
     * layout.
     */
    private boolean fastLoginVisible = true;
    /**
     * The advertising entry from the starting intent. It is null when the extra is absent and is
     * forwarded only when present.
     */
    private AdvertisingBean.JjkResultBean advertising;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_login);
        StatusBarUtils.setStatusBarColor(this, true, R.color.green_35aph);
        // Binding must follow setContentView, because it looks views up in the inflated layout.
        ButterKnife.bind(this);
        advertising = (AdvertisingBean.JjkResultBean) getIntent().getSerializableExtra("advertising");
        // Runtime permissions exist from API 23 on; on older devices nothing is requested and the
        // device id is not set here.
        if(Build.VERSION.SDK_INT >= 23){
            PermissionUtils.requestPermissions(this, null, new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // Reads the device id from TelephonyManager and stores it in BaseActivity's
                    // static holder.
                    TelephonyManager tm = (TelephonyManager) UserCenterLoginActivity.this.getSystemService(TELEPHONY_SERVICE);
                    BaseActivity.BaseActivityStatics.setDeviceId(tm.getDeviceId());
                }
            }, new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                        }
                    },
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.READ_PHONE_STATE,
                    "com.android.voicemail.permission.ADD_VOICEMAIL",
                    "android.permission.USE_SIP",
                    "android.permission.PROCESS_OUTGOING_CALLS"
                    );
        }
        // initViews attaches listeners to the bound views, so it must run after ButterKnife.bind.
        // refreshJCode comes last so a check image loads as the screen first appears.
        initContext();
        initViews();
        updateFastLoginVisibility();
        refreshJCode();
    }

    private void initContext() {
        this.context = this;
    }

    private void initViews() {
        tvFastLogin.setOnClickListener(this);
        tvGetVcode.setOnClickListener(this);
        tvAboutLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvAboutLogin.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        jCodeImage.setOnClickListener(this);
        // Prefills the phone field with the number saved in UserEntity, if there is one.
        if (UserEntity.getInstance().getmNumber() != null) {
            etFastPhone.setText(UserEntity.getInstance().getmNumber());
        }
        // The clear icon starts visible only if the trimmed phone text is non-empty; for example,
        // "  " hides it.
        ivClear.setVisibility(etFastPhone.getText().toString().trim().length() < 1 ? View.GONE : View.VISIBLE);
        etFastPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This check uses the untrimmed length, so typing only spaces shows the clear
                // icon, unlike the initial check above.
                boolean hasText = s.length() < 1 ? false : true;
                ivClear.setVisibility(hasText ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void updateFastLoginVisibility() {
        if (fastLoginVisible) {
            rlFastLayout.setVisibility(View.VISIBLE);
        } else {
            rlFastLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any dialog that DialogManager still has open when the screen returns.
        DialogManager.getInstance().dismissDialog();
        // The code field is emptied on every resume, so a return to this screen starts with a
        // blank code.
        if (etFastVcode != null) {
            etFastVcode.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; an id not listed here does nothing.
        switch (v.getId()) {
            case R.id.submit_fast_login:
                doFastLogin();
                break;

            case R.id.tv_get_vcode:
                // Spaces are stripped, so input typed as "138 0000 0000" is checked and sent as
                // 13800000000.
                phone = etFastPhone.getText().toString().replace(" ", "");
                String jCode = jCodeText.getText().toString();
                if (phone.equalsIgnoreCase("")) {
                    ToastUtil.showShortToast(getString(R.string.usercenter_input_number));
                    return;
                } else if (!PhoneUtils.isMobileNumber(phone)) {
                    ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number));
                    return;
                }
                // The check code needs at least four characters; "ab3" is rejected before any
                // network call.
                if(TextUtils.isEmpty(jCode) || jCode.length() < 4) {
                    ToastUtil.showShortToast("请输入正确的校验码");
                    return;
                }
                // Sends the phone, the literal "FastLogin", the typed check code and jCodeKey.
                HealthApi.getInstance().requestVcode(phone, "FastLogin", jCode, jCodeKey, this, new ApiCallback() {

                    public void handleResult(CommonResult res) {
                        // A null result starts the countdown of ApiUrls.expiryMinutes
                        // * 1000 ms with 1000 ms ticks. For example, 60 gives 60000 ms.
                        if (null == res) {
                            if (ccd == null) {
                                ccd = new CountDownHelper(tvGetVcode, ApiUrls.expiryMinutes * 1000, 1000);
                            }
                            ccd.start();
                        } else if (res.getJjk_resultCode().equals("-1")) {
                            ToastUtil.showShortToast(res.getJjk_resultMsg());
                            refreshJCode();
                            jCodeText.setText("");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Any failure also reloads the check image.
                        ToastUtil.showShortToast(msg);
                        refreshJCode();
                    }

                    @Override
                    public void onSuccess(Object res) {
                        handleResult((CommonResult) res);
                    }
                });
                break;

            case R.id.iv_clear:
                etFastPhone.setText("");
                break;
            case R.id.tv_get_jcode:
                refreshJCode();
                break;
            case R.id.tv_about_login:
                // Opens the login help page in CommonWebviewActivity, passing a title, page name
                // and page type 8 as extras.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setClass(UserCenterLoginActivity.this, CommonWebviewActivity.class);
                intent.putExtra("url", "http://html.app.example/h5/dlwt.html");
                intent.putExtra("title", getResources().getString(R.string.login_about_title));
                intent.putExtra("extra_page_name", "LoginAboutWebview");
                intent.putExtra("extra_pagetype", 8);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks in order for an empty phone, an empty code, then the phone format; the first failure
     * shows a toast and stops. The loading dialog and the fastLogin call happen only when a
     * connection is present.
     */
    private void doFastLogin() {

        phone = etFastPhone.getText().toString().replace(" ", "");
        vcode = etFastVcode.getText().toString();

        if (phone.equalsIgnoreCase("")) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_number));
            return;
        } else if (vcode.equalsIgnoreCase("")) {
            ToastUtil.showShortToast(getString(R.string.usercenter_input_vcode));
            return;
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtil.showShortToast(getString(R.string.usercenter_incorrect_number));
            return;
        }
        if (ConnectivityMonitor.getInstance().isConnected()) {
            showLoadingDialog();
            HealthApi.getInstance().fastLogin(phone, vcode, this, new ApiCallback() {

                public void handleResult(LoginEntity entity) {
                    hideLoadingDialog();
                    // A returned entity with no phone number is treated as a wrong code.
                    if (TextUtils.isEmpty(entity.getPhoneNumber())) {
                        ToastUtil.showShortToast("验证码错误");
                    } else {
                        // MainActivity is opened from the callback given to saveLoginInfo, not
                        // directly here.
                        LoginSessionHelper.saveLoginInfo(entity, phone, vcode, new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }
                }
                @Override
                public void onFailure(String msg) {
                    hideLoadingDialog();
                    // An empty message shows nothing. A message that is not JSON prints a stack
                    // trace and shows the network error toast.
                    if (!TextUtils.isEmpty(msg)) {
                        try {
                            JSONObject json_resultMsg = new JSONObject(msg);
                            // A JSON body whose resultMsg is WRONG_VCODE shows the wrong-code
                            // toast; any other JSON shows the network error.
                            if ("WRONG_VCODE".equals(json_resultMsg.optString("resultMsg"))) {
                                ToastUtil.showShortToast("验证码错误");
                            } else {
                                ToastUtil.showShortToast("网络错误");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("网络错误");
                        }
                    }
                }

                @Override
                public void onSuccess(Object entity) {
                    handleResult((LoginEntity) entity);
                }
            });
        } else {
            ToastUtil.showShortToast(getString(R.string.user_center_check_network));
        }
    }

    private void refreshJCode() {
        // Every refresh makes a new key from the current time in milliseconds, so two loads share
        // a key only if they fall in the same millisecond.
        jCodeKey = "" + System.currentTimeMillis();
        HealthApi.getInstance().loadJCodeImage(jCodeKey, this, new ImageCallback() {

            @Override
            public void onSuccess(Bitmap bitmap) {
                // On a null bitmap or a failure, the previous image stays on screen while jCodeKey
                // already holds the new key.
                if (bitmap != null) {
                    jCodeImage.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    private void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // The advertising extra is added only when one was passed in to this screen.
        if (null != advertising) {
            intent.putExtra("advertising", advertising);
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the app entirely. It finishes this screen, reports the process end to the
        // analytics agent and finishes every activity tracked by ActivityStackUtil.
        finish();
        MobclickAgent.onKillProcess(this);
        ActivityStackUtil.finishAll();
        ActivityStackUtil.removeActivity(this);
    }
}
