/*
 * Logs in, or starts logged out, and then opens the launcher again so the splash screen shows the
 * ad saved by the first launch. It checks the ad's countdown, its skip button, and where a tap on
 * the ad leads.
 */
package com.oblalix.jjk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.login.UserCenterLoginActivity;
import com.oblalix.jjk.main.bean.AdvertisingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launch shows the server's own open-screen ad (cached from the last launch) with its countdown. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void relaunchShowsTheOwnAdCountingDownAndATapOpensItsArticle() throws Exception {
        Start host = Start.logIn("13900000060");
        // The second launch is the one that finds the cached ad.
        host.open(Start.launcher());
        host.settle(1);
        assertEquals(SplashActivity.class, host.screen().getClass());
        // The regex runs on the list's string form so that 1, 2 or 3 seconds may remain after one
        // settle; on failure the message shows all texts.
        assertTrue(host.texts().toString(), host.texts().toString().matches(".*#close [1-3]秒 跳过.*"));
        host.step("tap #iv_advertising");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#text_title 健康热点"));
        WebView page = host.screen().findViewById(R.id.webview);
        // The ad's article opens in the web view with its id in the share page address.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/web/share.html?type=article&id=501"));
        host.step("back");
        // Back from the article lands on the main screen rather than the splash.
        assertEquals(MainActivity.class, host.screen().getClass());
    }

    @Test
    public void skipLeavesTheAdAtOnce() throws Exception {
        Start host = Start.logIn("13900000060");
        host.open(Start.launcher());
        host.settle(1);
        host.step("tap #close");
        assertEquals(MainActivity.class, host.screen().getClass());
    }

    @Test
    public void adTappedWhileLoggedOutGoesToTheLogInScreenWithTheAd() throws Exception {
        Start host = Start.launchLoggedOut();
        host.open(Start.launcher());
        host.settle(1);
        host.step("tap #iv_advertising");
        assertEquals(UserCenterLoginActivity.class, host.screen().getClass());
        // The ad is handed to the log-in screen as the serializable "advertising" extra.
        AdvertisingBean.JjkResultBean ad = (AdvertisingBean.JjkResultBean) host.screen().getIntent().getSerializableExtra("advertising");
        assertEquals("开屏广告", ad.getName());
    }
}
