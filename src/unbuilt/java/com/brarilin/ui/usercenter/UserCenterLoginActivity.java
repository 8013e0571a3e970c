/*
 * Lets a user sign in with a phone number and a texted verification code. onCreate inflates the
 * layout, binds the views, opens the preferences and wires the click handlers. Taps then go
 * through onClick, which asks the server for a code, starts the login or opens a help page. A
 * successful code request starts a countdown on the get-code button. A login request shows a
 * loading dialog, hands the parsed reply to LoginHelper and passes a callback that opens
 * JJKActivity. The phone, code and context fields are shared between the click handlers and their
 * network callbacks.
 */
package com.brarilin.ui.usercenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brarilin.JJKActivity;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.config.AppConfig;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.NetResultEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.net.ResponseParser;
import com.brarilin.middleware.utils.AppSession;
import com.brarilin.middleware.utils.ConnectivityMonitor;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.PhoneUtils;
import com.brarilin.middleware.utils.ToastUtils;
import com.brarilin.ui.common.CommonWebviewActivity;

public class UserCenterLoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_fast_login) RelativeLayout rlFastLayout;
    @Bind(R.id.submit_fast_login) TextView tvFastLogin;
    @Bind(R.id.et_fast_login_phone) EditText etFastPhone;
    @Bind(R.id.et_fast_login_vcode) EditText etFastVcode;
    @Bind(R.id.tv_get_vcode) TextView tvGetVcode;
    @Bind(R.id.tv_about_login) TextView tvAboutLogin;

    /**
     * Set to this activity in initPreferences and used by the network callbacks for toasts, so it
     * must be assigned before any click is handled.
     */
    private Context context;

    private String phone;
    private String vcode;
    /**
     * Starts true, so updateFastLayout shows the fast-login section when the screen is created.
     */
    private boolean fastLayoutVisible = true;
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_login);
        // Views must be bound before initViews and updateFastLayout read the bound fields;
        // initPreferences runs before initViews because initViews reads the preferences.
        ButterKnife.bind(this);
        initPreferences();
        initViews();
        updateFastLayout();
    }

    private void initPreferences() {
        context = this;
        // Private preferences file named by UserEntity.USER_NAME; initViews reads the saved phone
        // from it under UserEntity.USER_PHONE.
        preferences = getSharedPreferences(UserEntity.USER_NAME, Context.MODE_PRIVATE);
    }

    private void initViews() {
        tvFastLogin.setOnClickListener(this);
        tvGetVcode.setOnClickListener(this);
        tvAboutLogin.setOnClickListener(this);
        // The test is on the in-memory user's number, but the text put in the field is the phone
        // stored in preferences, which is null if none was saved.
        if (UserEntity.getInstance().getmNumber() != null) {
            etFastPhone.setText(preferences.getString(UserEntity.USER_PHONE, null));
        }
    }

    private void updateFastLayout() {
        if (fastLayoutVisible) {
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
        // Runs every time the screen comes back to the foreground, not only after creation.
        AppSession.getInstance().refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_vcode:
                // Spaces are stripped first, so a number typed with spaces is checked and sent
                // without them; an empty result gets the input prompt and an invalid one the
                // incorrect-number message.
                phone = etFastPhone.getText().toString().replace(" ", "");
                if (phone.equalsIgnoreCase("")) {
                    ToastUtils.showMessage(context, getString(R.string.usercenter_input_number));
                } else if (!PhoneUtils.isValidPhone(phone)) {
                    ToastUtils.showMessage(context, getString(R.string.usercenter_incorrect_number));
                } else {
                    ApiClient.getInstance().requestVcode(context, phone, "FastLogin", new ResponseCallback2() {
                        @Override
                        public void onSuccess(String result) {
                            // The timer is created once and reused by later successful requests;
                            // it runs VCODE_COUNTDOWN_SECONDS times 1000 ms with a 1000 ms tick,
                            // so a setting of 60 gives 60 one-second ticks.
                            if (null == countDownTimer) {
                                countDownTimer = new VcodeCountDownTimer(tvGetVcode,
                                                                      AppConfig.VCODE_COUNTDOWN_SECONDS * 1000,
                                                                      1000L);
                            }
                            countDownTimer.start();
                        }

                        @Override
                        public void onFailure(String result) {
                            // A non-empty body is read as a NetResultEntity and its message and
                            // code are shown; if it is not valid JSON the exception is only
                            // printed and nothing is shown. An empty body counts as a network
                            // problem.
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    NetResultEntity entity = new Gson().fromJson(result, NetResultEntity.class);
                                    String message = entity.getResultMsg();
                                    String code = entity.getResultCode();
                                    showResultMessage(context, message, code);
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.showMessage(context, getString(R.string.usercenter_net_exception));
                            }
                        }

                        @Override
                        public void onError() {
                            ToastUtils.showMessage(context, getString(R.string.usercenter_net_exception));
                        }
                    });
                }
                break;

            case R.id.submit_fast_login:
                submitFastLogin();
                break;

            case R.id.tv_about_login:
                startActivity(CommonWebviewActivity.createIntent(this, "http://html.example/h5/dlwt.html",getResources().getString(R.string.login_about_title)));
                break;

            default:
                break;
        }
    }

    private void submitFastLogin() {
        // Checks run in a fixed order: empty phone, empty code, phone format, then connectivity.
        // Only the first failure is reported and no request is sent. The code is used as typed,
        // with spaces kept.
        phone = this.etFastPhone.getText().toString().replace(" ", "");
        vcode = this.etFastVcode.getText().toString();
        if (phone.equalsIgnoreCase("")) {
            ToastUtils.showMessage(this, getString(R.string.usercenter_input_number));
        } else if (vcode.equalsIgnoreCase("")) {
            ToastUtils.showMessage(context, getString(R.string.usercenter_input_vcode));
        } else if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showMessage(this, getString(R.string.usercenter_incorrect_number));
        } else if (ConnectivityMonitor.getInstance().isConnected()) {
            // Each of the three callbacks below dismisses this dialog first.
            LoadingUtils.showLoading(this, getResources().getString(R.string.login_ing));
            ApiClient.getInstance().fastLogin(context, phone, vcode, new ResponseCallback2() {
                @Override
                public void onSuccess(String result) {
                    LoadingUtils.dismissLoading();
                    LogUtils.debug("the result string is " + result);
                    Gson gson = new Gson();
                    LogUtils.debug("userid: " + UserEntity.getInstance().getUserId() +
                                       "address: " + UserEntity.getInstance().getPedometerAddress());
                    // The reply is parsed to a LoginEntity and passed with the phone and code of
                    // this request; opening the main screen is left to the Runnable handed to
                    // LoginHelper.
                    LoginHelper.handleLoginResult(gson.fromJson(result, LoginEntity.class), phone, vcode, new Runnable() {
                        @Override
                        public void run() {
                            openMainActivity();
                        }
                    });
                }

                @Override
                public void onFailure(String result) {
                    LoadingUtils.dismissLoading();
                    // The failure body is reduced to a numeric code, and ToastUtils.showErrorCode
                    // chooses the message for that code.
                    int code = ResponseParser.parseErrorCode(result);
                    ToastUtils.showErrorCode(UserCenterLoginActivity.this, code);
                }

                @Override
                public void onError() {
                    LoadingUtils.dismissLoading();
                    Toast.makeText(context, getString(R.string.usercenter_net_exception),
                                          Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ToastUtils.showMessage(this, getString(R.string.user_center_check_network));
        }
    }

    private void openMainActivity() {
        Intent i = new Intent(this, JJKActivity.class);
        startActivity(i);
    }

    @Override
    public void onBackPressed() {
        // The activity is finished before the exit animation is applied.
        finish();
        applyExitAnimation();
    }
}
