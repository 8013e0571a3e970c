/*
 * Runs the launch screen: it reads any push payload or shared-link parameters from the starting
 * intent and tries a silent login with the stored quick-login password. It then shows either the
 * app's own cached opening ad or, failing that, a third-party splash ad. A CountDownTimer, or the
 * third-party ad's dismissal, then calls navigateNext, which opens the main or login screen,
 * forwards link and push data, and finishes this activity. Taps on the skip label or the own ad
 * leave early, and pageState lets a return after a pause move straight on.
 */
package com.oblalix.jjk.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.common.city.SpConfigManager;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.library.api.ApiCallback;
import com.oblalix.jjk.library.api.JjkApi;
import com.oblalix.jjk.library.im.ImSession;
import com.oblalix.jjk.login.LoginSessionHelper;
import com.oblalix.jjk.login.UserCenterLoginActivity;
import com.oblalix.jjk.main.bean.AdvertisingBean;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.DateUtil;
import com.oblalix.jjk.utils.EventUtil;
import com.oblalix.jjk.utils.MessageCountManager;
import com.oblalix.jjk.utils.ReportUtil;
import com.zhaocai.ad.sdk.AdConfiguration;
import com.zhaocai.ad.sdk.ZhaoCaiSplash;
import com.zhaocai.ad.sdk.ZhaoCaiSplashListener;

import io.rong.push.notification.PushNotificationMessage;

import java.util.Date;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Default countdown length, used when startCountDown gets 0, and the duration handed to the
     * third-party splash ad.
     */
    final long splashDurationMs = 5000;

    private ImageView adImageView;
    private PushNotificationMessage rongMessage;
    private MessageEntity pushMessage;
    /**
     * Set only when the cached own ad is inside its on/off window; the ad-click handler ignores
     * taps while it is null.
     */
    private AdvertisingBean.JjkResultBean advertising;
    /**
     * Set by a tap on the own ad; navigateNext then passes the ad on, to the login screen always
     * and to the main screen only if adNeedsJump is also set.
     */
    private boolean adClicked;
    // 广告是否需要进行跳转
    private boolean adNeedsJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = View.inflate(this, R.layout.splash, null);
        setContentView(rootView);
        adContainer = (ViewGroup) findViewById(R.id.ad_container);
        skipView = (TextView) findViewById(R.id.close);
        adImageView = (ImageView) findViewById(R.id.iv_advertising);
        Intent intent = getIntent();
        if (null != intent) {
            pushMessage = (MessageEntity) intent.getSerializableExtra("key_jpush_message");
            rongMessage = intent.getParcelableExtra("key_rong_message");

            // 获取短连接的推广链接
            String mAction = intent.getAction();
            // Shared short links arrive as ACTION_VIEW with a type query parameter; product and
            // article links carry an id, activity links a url, and any other type leaves
            // linkIdOrUrl null.
            if (Intent.ACTION_VIEW.equals(mAction)) {
                Uri mUri = intent.getData();
                if (mUri != null) {
                    linkType = mUri.getQueryParameter("type");
                    if ("product".equals(linkType)) {
                        linkIdOrUrl = mUri.getQueryParameter("id");
                        Log.e("xxx", String.valueOf(linkIdOrUrl));
                    } else if ("article".equals(linkType)) {
                        linkIdOrUrl = mUri.getQueryParameter("id");
                    } else if ("activity".equals(linkType)) {
                        linkIdOrUrl = mUri.getQueryParameter("url");
                    }
                }
            }
        }
        // Advertising is loaded from inside autoLogin's callbacks, so nothing is shown until the
        // login attempt finishes, unless no password is stored.
        autoLogin();
        skipView.setOnClickListener(this);
        adImageView.setOnClickListener(this);
        ReportUtil.isAliPayInstalled(getApplicationContext());
    }

    // 加载广告内容
    private void loadAdvertising() {
        // Shows whatever ad is already cached before the network request, so a stored ad can
        // appear without waiting; the reply may call showAdvertising a second time.
        showAdvertising();

        JjkApi.getInstance().loadOpenAdvertising(SplashActivity.this, new ApiCallback<AdvertisingBean>() {
            @Override
            public void onSuccess(AdvertisingBean response) {
                AdvertisingBean sp = SpConfigManager.getInstance().getOpenAdvertising();
                // A reply with result code "0" and a result is stored and shown whether or not a
                // cache existed; otherwise an existing cached result is shown again; with neither,
                // nothing more happens here.
                if (null == sp && response.getJjkResultCode().equals("0") && response.getJjkResult() != null) {
                    SpConfigManager.getInstance().saveOpenAdvertising(response);
                    showAdvertising();
                } else if (sp != null && response.getJjkResultCode().equals("0") && response.getJjkResult() != null) {
                    SpConfigManager.getInstance().saveOpenAdvertising(response);
                    showAdvertising();
                } else if (sp != null
                        && sp.getJjkResult() != null) {
                    showAdvertising();
                }
            }

            @Override
            public void onFailure(String error) {
                // On a network failure only a cached ad that has a result is shown again.
                AdvertisingBean sp = SpConfigManager.getInstance().getOpenAdvertising();
                if (sp != null && sp.getJjkResult() != null) {
                    showAdvertising();
                }
            }
        });
    }

    private void showAdvertising() {
        final AdvertisingBean bean = SpConfigManager.getInstance().getOpenAdvertising();
        if (null != bean) {
            // A missing bean, missing result, non-"0" code or time outside the window each fall
            // through to showSplashAd.
            if (bean.getJjkResult() != null && bean.getJjkResultCode().equals("0")) {
                Date end_date = DateUtil.normalizeDateTime(bean
                        .getJjkResult().getOffTime());
                Date start_date = DateUtil.normalizeDateTime(bean
                        .getJjkResult().getOnTime());
                // Times are compared in milliseconds, with the window including onTime but not
                // offTime, so an ad whose offTime equals the current moment is skipped.
                Date todayDate = new Date(System.currentTimeMillis());
                // 判断当前时间是否在开始时间和结束时间之间
                if (start_date.getTime() <= todayDate.getTime()
                        && todayDate.getTime() < end_date.getTime()) {
                    advertising = bean.getJjkResult();
                    adContainer.setVisibility(View.GONE);
                    adImageView.setVisibility(View.VISIBLE);
                    if (!isFinishing()) {
                        Glide.with(this).load(advertising.getImgUrl()).asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource,
                                                  GlideAnimation<? super Bitmap> glideAnimation) {
                                        adImageView.setImageBitmap(resource);
                                        // The countdown starts only once the bitmap is on screen;
                                        // showSeconds "3" gives 3000 ms, and "0" gives 0, which
                                        // startCountDown turns into the 5000 ms default.
                                        startCountDown(Integer.parseInt(bean.getJjkResult().getShowSeconds()) * 1000);
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        // On a failed image load the third-party container is
                                        // shown again and the same countdown still runs, so the
                                        // screen still leaves after showSeconds.
                                        adContainer.setVisibility(View.VISIBLE);
                                        adImageView.setVisibility(View.GONE);
                                        startCountDown(Integer.parseInt(bean.getJjkResult().getShowSeconds()) * 1000);
                                    }
                                });
                    }
                } else {
                    showSplashAd();
                }
            } else {
                showSplashAd();
            }
        } else {
            showSplashAd();
        }
    }

    private void startFadeOut() {
        // Both alpha ends are 1.0, so the view keeps its look and the animation serves as a
        // one-second delay before navigateNext.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(1000);//设置动画持续时间
        rootView.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                navigateNext();
            }
        });
    }

    private void autoLogin() {
        final String phone = UserEntity.getInstance().getmNumber();
        final String fastLoginPwd = UserEntity.getInstance().getmFastLoginPwd();
        // Without a stored quick-login password no login is tried and the token-refreshed flag is
        // left as it was.
        if (!TextUtils.isEmpty(fastLoginPwd)) {
            JjkApi.getInstance().fastLogin(phone, fastLoginPwd, this, new ApiCallback<LoginEntity>() {
                @Override
                public void onSuccess(LoginEntity response) {
                    loadAdvertising();
                    LoginSessionHelper.saveLoginInfo(response,
                            phone, fastLoginPwd, new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                }

                @Override
                public void onFailure(String errorCode) {
                    // Marks the session as not refreshed, which sends navigateNext to the login
                    // screen instead of the main screen.
                    UserEntity.getInstance().setTokenRefreshed(false);
                    loadAdvertising();
                }
            });
        } else {
            loadAdvertising();
        }
    }

    /**
     * Moves on only when the activity is not finishing and is currently resumed; it is called from
     * onResume after a pause.
     */
    private void proceedIfResumed() {
        if (isFinishing()) {
            return;
        }

        if (pageState != stateResumed) {
            return;
        }

        navigateNext();
    }

    private CountDownTimer countDownTimer;

    private void startCountDown(long duration) {
        // showAdvertising can run twice, so a new countdown first cancels the old one; otherwise
        // two timers could each call navigateNext.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // A zero duration, as passed when the third-party ad is shown, means the 5000 ms default;
        // ticks arrive once a second.
        countDownTimer = new CountDownTimer(duration == 0 ? splashDurationMs : duration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2500 ms left shows as 2 seconds.
                updateSkipText(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                navigateNext();
                countDownTimer.cancel();
                updateSkipText(-1);
            }
        };
        countDownTimer.start();
    }

    private void updateSkipText(long second) {
        if (second > 0) {
            skipView.setVisibility(View.VISIBLE);
            skipView.setText(second + "秒 跳过");
        } else {
            skipView.setVisibility(View.INVISIBLE);
        }
    }

    private ViewGroup adContainer;
    private TextView skipView;
    /**
     * Guards showSplashAd so the third-party ad is requested at most once, even though
     * showAdvertising may reach it twice.
     */
    private boolean splashAdRequested;

    private void showSplashAd() {
        if (splashAdRequested) {
            return;
        }
        splashAdRequested = true;
        AdConfiguration adConfiguration = new AdConfiguration.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .build();
        ZhaoCaiSplash zhaoCaiSplash = new ZhaoCaiSplash(adContainer, adConfiguration, splashDurationMs);
        zhaoCaiSplash.addListener(new ZhaoCaiSplashListener() {
            @Override
            public void onDismissed() {
                // Dismissal and failure both hide the container and leave through the one-second
                // fade rather than the countdown.
                adContainer.setVisibility(View.GONE);
                startFadeOut();
                updateSkipText(-1);
            }

            @Override
            public void onFailed(int i, String s) {
                Log.e("Splashxxx", "onError=(" + i + ", " + s);
                adContainer.setVisibility(View.GONE);
                startFadeOut();
            }

            @Override
            public void onAdShown() {
                // When the third-party ad appears, the own image is hidden and the default
                // countdown drives the skip label and the exit.
                adImageView.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
                startCountDown(0);
            }

            @Override
            public void onAdClick() {
            }
        });
        zhaoCaiSplash.loadAd();
    }

    private void navigateNext() {
        // Cancelling first stops a running countdown from calling navigateNext again after a skip
        // or ad tap.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Only a refreshed login token leads to the main screen; otherwise the login screen gets
        // the ad and link data as extras.
        if (UserEntity.getInstance().isTokenRefreshed()) {
            Intent intent = new Intent(SplashActivity.this,
                    MainActivity.class);
            // The main screen receives the ad only when it was tapped and the click handler set
            // adNeedsJump, which happens for child 1 of groups 2 and 3.
            if (advertising != null && adClicked) {
                if (adNeedsJump) {
                    intent.putExtra("advertising", advertising);
                }
            }
            startActivity(intent);
            // 短链跳转
            if (!TextUtils.isEmpty(linkType)) {
                // The shared-link screen is started after MainActivity, with CLEAR_TOP and
                // NEW_TASK added.
                Intent mIntent = DeepLinkRouter.resolveShareIntent(this, linkType, linkIdOrUrl);
                if (mIntent != null) {
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mIntent);
                }
            }

            // 启动信息推送
            if (null != pushMessage) {
                // A push payload wins over an IM message; the IM message is not opened here but
                // stored in ImSession.pushMessage.
                Intent messageIntent = MessageCountManager.getMessageIntent(SplashActivity.this, pushMessage,
                        pushMessage.getTitle());
                if (null != messageIntent) {
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(messageIntent);
                }
            } else if (null != rongMessage) {
                ImSession.pushMessage = rongMessage;
            }
        } else {
            Intent intent = new Intent(SplashActivity.this,
                    UserCenterLoginActivity.class);
            if (advertising != null && adClicked) {
                intent.putExtra("advertising", advertising);
            }
            if (!TextUtils.isEmpty(linkType)) {
                intent.putExtra("type", linkType);
                intent.putExtra("idOrUrl", linkIdOrUrl);
            }
            startActivity(intent);
        }
        // finish runs on both branches, so the splash is not left in the back stack.
        finish(); // 销毁当前页面
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer from calling navigateNext after the activity is
        // destroyed.
        cancelCountDown();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * pageState stays initial until the first onResume or onPause, then records whether the
     * activity was last paused or resumed.
     */
    final int stateInitial = 0;// 未进入回调过程
    final int statePaused = 1;//进入onPause成功后
    final int stateResumed = 2;//进入onResume成功后，可以进行页面跳转
    private int pageState = stateInitial;

    @Override
    protected void onPause() {
        super.onPause();
        pageState = statePaused;
    }

    @Override
    protected void onResume() {
        super.onResume();
        int previousPageState = pageState;
        pageState = stateResumed;

        // The first resume does not navigate, leaving the exit to the countdown or the ad; a later
        // resume after a pause, such as coming back from a page opened by an ad tap that cancelled
        // the countdown, moves on at once.
        if (previousPageState != stateInitial) {
            proceedIfResumed();
        }
    }

    // 记录短链分析
    String linkType = null;
    /**
     * Filled from a shared link in onCreate; linkIdOrUrl holds the id or url according to
     * linkType.
     */
    String linkIdOrUrl = null;
    private View rootView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                navigateNext();
                break;
            case R.id.iv_advertising:
                // Taps count only while the own ad is shown; the countdown is cancelled so the
                // screen waits for the chosen action.
                if (null != advertising) {
                    adClicked = true;
                    cancelCountDown();
                    // Without a quick-login password the tap just moves on, and navigateNext hands
                    // the ad to the login screen since adClicked is now set.
                    if (TextUtils.isEmpty(UserEntity.getInstance().getmFastLoginPwd())) {
                        navigateNext();

                    } else {
                        EventUtil.onEventKeyValue(this, "store_home", "link", "view_product_" + advertising.getGotoUrl());
                        // A non-empty gotoUrl is opened directly and the id-based routing below is
                        // skipped.
                        if (!TextUtils.isEmpty(advertising.getGotoUrl())) {
                            DeepLinkRouter.openLink(this, advertising.getGotoUrl(), advertising.getName());
                            break;
                        }
                        String url = null;
                            // gotoGroupId and gotoChildId pick the target: group 1 child 1 and
                            // group 4 child 2 build a MicroClassRoom link, group 4 child 1 an
                            // article link, and child 2 of groups 2 and 3 a PRODUCT link; child 1
                            // of groups 2 and 3 leaves through navigateNext with adNeedsJump set,
                            // and any other pair leaves url null.
                            switch (advertising.getGotoGroupId()) {
                                case 1:
                                    switch (advertising.getGotoChildId()) {
                                        case 1:
                                            url = "JJK://BannerLink_MicroClassRoom/" + advertising.getProductId();
                                            break;
                                    }
                                    break;
                                case 4:
                                    switch (advertising.getGotoChildId()) {
                                        case 1:
                                            url = "JJK://BannerLink_ARTICLE/" + advertising.getProductId();
                                            break;
                                        case 2:
                                            url = "JJK://BannerLink_MicroClassRoom/" + advertising.getProductId();
                                            break;
                                    }
                                    break;
                                case 2:
                                    switch (advertising.getGotoChildId()) {
                                        case 1:
                                            //广告需要跳转
                                            adNeedsJump = true;
                                            navigateNext();
                                            return;
                                        case 2:
                                            url = "JJK://PRODUCT/" + advertising.getProductId();
                                            break;
                                    }
                                    break;
                                case 3:
                                    switch (advertising.getGotoChildId()) {
                                        case 1:
                                            adNeedsJump = true;
                                            navigateNext();
                                            return;
                                        case 2:
                                            url = "JJK://PRODUCT/" + advertising.getProductId();
                                            break;
                                    }
                                    break;
                            }
                            DeepLinkRouter.openLink(this, url, advertising.getName());
                    }
                }
                break;
            default:
                break;
        }
    }
}
