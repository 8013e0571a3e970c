/*
 * Start-up screen: it shows the splash layout, waits for a 300 ms animation, tries a silent login
 * with stored credentials, then routes onward. Every login outcome (success, failure or error)
 * ends in openNextScreen. That method picks the guide, the main screen or login from the user's
 * stored flags, and always finishes this activity. Push payloads taken from the launch intent go
 * on with the main screen when the user is logged in. The close button takes a separate path
 * through proceedIfReady, gated on the state field.
 */
package com.brarilin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarilin.JJKActivity;
import com.brarilin.JJKApplication;
import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.entity.LoginEntity;
import com.brarilin.entity.MessageEntity;
import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.middleware.net.ResponseCallback2;
import com.brarilin.middleware.utils.LoadingUtils;
import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.MessageCenter;
import com.brarilin.ui.im.ImManager;
import com.brarilin.ui.usercenter.LoginHelper;
import com.brarilin.ui.usercenter.UserCenterLoginActivity;

import io.rong.push.notification.PushNotificationMessage;

/**
 * 开机画面
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private ViewGroup adContainer;

    private TextView closeView;

    final long splashDuration = 5000;

    final int stateInitial = 0;

    final int stateAdLoaded = 1;

    final int stateAdFinished = 2;

    /**
     * Holds one of the three state constants; proceedIfReady acts only when it equals
     * stateAdFinished.
     */
    private int state = stateInitial;

    private MessageEntity messageEntity;

    private PushNotificationMessage pushMessage;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        View contentView = View.inflate(this, R.layout.splash, null);
        setContentView(contentView);

        adContainer = (ViewGroup) findViewById(R.id.ad_container);

        closeView = (TextView) findViewById(R.id.close);

        // Either extra may be absent, which leaves its field null; openNextScreen checks both.
        Intent intent = getIntent();
        if (null != intent) {
            messageEntity = (MessageEntity) intent
                    .getSerializableExtra("key_jpush_message");
            pushMessage = intent.getParcelableExtra("key_rong_message");
        }

        // An alpha from 1.0 to 1.0 leaves the view unchanged, so the animation only serves as a
        // 300 ms delay before the login attempt in onAnimationEnd.
        AlphaAnimation aa = new AlphaAnimation(1.0f, 1.0f);
        aa.setDuration(300);
        contentView.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loginWithSavedAccount();
            }
        });

        closeView.setOnClickListener(this);

        // Runs inside onCreate, so it happens before the animation can end and the login start.
        LoadingUtils.init(this.getApplicationContext());
    }

    /**
     * 使用保存的用户信息进行登录，无论成功失败均进入下一界面
     */
    private void loginWithSavedAccount() {
        final String number = UserEntity.getInstance().getmNumber();
        final String fastLoginPwd = UserEntity.getInstance().getmFastLoginPwd();

        // Fast login runs only when a fast-login password is stored; otherwise the app moves on
        // without a network call.
        if (!TextUtils.isEmpty(fastLoginPwd)) {
            ApiClient.getInstance().fastLogin(JJKApplication.getAppContext(), number, fastLoginPwd,
                    new ResponseCallback2() {
                        @Override
                        public void onSuccess(String json) {
                            LogUtils.log(json);
                            LoginEntity params = new Gson().fromJson(json, LoginEntity.class);
                            // The empty Runnable means nothing waits on saving; openNextScreen
                            // runs as soon as saveLoginResult returns.
                            LoginHelper.saveLoginResult(params, number, fastLoginPwd, new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                            openNextScreen();
                        }

                        @Override
                        public void onFailure(String msg) {
                            openNextScreen();
                        }

                        @Override
                        public void onError() {
                            openNextScreen();
                        }
                    });
        } else {
            openNextScreen();
        }
    }

    private void proceedIfReady() {
        // Skips the jump if this activity is already finishing, for example after openNextScreen
        // ran from the login callback.
        if (!isFinishing()) {
            if (stateAdFinished == state) {
                openNextScreen();
            }
        }
    }

    private void openNextScreen() {
        // Routing order: an unseen guide comes first, then a refreshed token opens the main
        // screen, and otherwise the login screen opens.
        if (!UserEntity.getInstance().getGuideShowed()) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
        } else if (UserEntity.getInstance().isTokenRefreshed()) {
            Intent intent = new Intent(SplashActivity.this, JJKActivity.class);
            startActivity(intent);
            // A stored message entity takes precedence; the other push message is parked only when
            // no entity came in.
            if (null != messageEntity) {
                Intent jumpIntent = MessageCenter.buildIntent(this, messageEntity,
                        messageEntity.getTitle());
                if (null != jumpIntent) {
                    // CLEAR_TOP with NEW_TASK lets the message's target screen open on top of the
                    // main screen just started.
                    jumpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(jumpIntent);
                }
            } else if (null != pushMessage) {
                // Stored in a static field on ImManager rather than opened here.
                ImManager.pendingPushMessage = pushMessage;
            }
        } else {
            startActivity(new Intent(SplashActivity.this, UserCenterLoginActivity.class));
        }
        // Finishes on every branch, so Back never returns to the splash.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                proceedIfReady();
                break;
        }
    }
}
