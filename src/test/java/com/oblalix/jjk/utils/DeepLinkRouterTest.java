/*
 * Drives the app in Robolectric through Start, a host that opens screens, runs scripted taps and
 * typing and reports the top screen, to check how shared links and routed URLs reach their
 * screens. Share links enter as VIEW intents to SplashActivity. The screens that splash starts are
 * drained from the shadow application and handed back to the host by openStarted. Other tests call
 * DeepLinkRouter directly and check the component and extras of the intent it builds, or null when
 * no route matches. Screens from earlier tests stay on a static stack, so the last test clears it
 * first.
 */
package com.oblalix.jjk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.login.UserCenterLoginActivity;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.main.SplashActivity;
import com.oblalix.jjk.shop.MidSaleModuleActivity;
import com.oblalix.jjk.shop.ShopDetailActivity;
import com.oblalix.jjk.shop.ShopListActivity;
import com.oblalix.jjk.shop.UnitListActivity;
import com.oblalix.jjk.user.UserCenterMessageGroupActivity;
import com.oblalix.jjk.user.order.OrderActivity;
import com.oblalix.jjk.user.registration.RegistrationAccompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Share links into the launcher, and the route table of jjk:// and web links. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    /**
     * The Robolectric application, shared by every test here as the context for the intents they
     * build.
     */
    private static final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds the VIEW intent a browser would send for a share link, aimed explicitly at
     * SplashActivity so it enters through the launcher screen.
     */
    private static Intent shareLink(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity.class);
    }

    /**
     * Lets time run until the program starts screens and opens them in the order it started them (the
     * host opens screens started together newest first).
     */
    private static void openStarted(Start host, int seconds) throws Exception {
        // Polls ten rounds per requested second. Each round sleeps 20 ms of real time for
        // background work and advances the main looper clock by 100 ms, so seconds=8 gives at most
        // 80 rounds.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<Intent> started = new ArrayList<>();
            // Drains every activity started since the last round. Putting each one at the front
            // reverses the order in which the shadow hands them out, and the loop below replays
            // them in that reversed order.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent intent : started) {
                host.open(intent);
            }
            // Returns after the first round that started anything, so later starts are not drained
            // here. If nothing starts within the time, the method just returns and the assertions
            // that follow show it.
            if (!started.isEmpty()) {
                return;
            }
        }
    }

    @Test
    public void productShareLinkOpensTheProductOverTheTabs() throws Exception {
        Start host = Start.logIn("13900000066");
        host.open(shareLink("https://s.example/app?type=product&id=P1001"));
        openStarted(host, 8);
        host.settle(2);
        assertEquals(ShopDetailActivity.class, host.screen().getClass());
        WebView page = host.screen().findViewById(R.id.wv_introduce);
        // The detail page loads its introduction from a URL built from the link's id, P1001 here.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/web/product.html?id=P1001"));
        // The product page sits above MainActivity, so finishing it uncovers the tab screen, not
        // the splash.
        host.screen().finish();
        host.settle(1);
        assertEquals(MainActivity.class, host.screen().getClass());
    }

    @Test
    public void linkOpenedWhileLoggedOutIsFollowedAfterLogIn() throws Exception {
        Start host = Start.launchLoggedOut();
        host.open(shareLink("https://s.example/app?type=article&id=502"));
        host.settle(3);
        // While logged out the link is held back: the login screen carries the article id in its
        // idOrUrl extra, and the article opens only after login succeeds.
        assertEquals(UserCenterLoginActivity.class, host.screen().getClass());
        assertEquals("502", host.screen().getIntent().getStringExtra("idOrUrl"));
        // Fills the fast-login form in the order the screen needs: phone number, code request,
        // captcha, code, the select image, then the login button.
        host.step("type #et_fast_login_phone 13900000066").step("tap 获取验证码").step("tap #captcha_view")
                .step("type #et_fast_login_vcode @sms").step("tap #imageView_login_select").step("tap 登录");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        WebView page = host.screen().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/web/share.html?type=article&id=502"));
    }

    @Test
    public void articleLinkInAPageWithOnlyTheIdOpensThatArticle() throws Exception {
        Start host = Start.logIn("13900000066");
        host.open(shareLink("https://s.example/app?type=article&id=502"));
        openStarted(host, 8);
        host.settle(2);
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        // A link inside the page whose only parameter is id is expected to open a web screen whose
        // shareId extra is that id, 501, not the 502 that opened the first page.
        host.step("link https://apiserver.jijiankang.cn/api-rest/jjk6.0/health_detail.html?id=501");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        assertEquals("501", host.screen().getIntent().getStringExtra("shareId"));
    }

    @Test
    public void webLinksKeepTheirCaseAndTakeThePageTypeOfWhereTheyCameFrom() throws Exception {
        Start.launchLoggedOut();
        // Web links keep their exact text, upper case included, in the url extra. The page type
        // extra marks where they came from: 25 for a push message and 26 for an IM message.
        Intent push = DeepLinkRouter.createPushMessageIntent(app, "HTTPS://Example.com/A?B=C", "t");
        assertEquals(CommonWebviewActivity.class.getName(), push.getComponent().getClassName());
        assertEquals("HTTPS://Example.com/A?B=C", push.getStringExtra("url"));
        assertEquals(25, push.getIntExtra("extra_pagetype", 0));
        assertEquals(26, DeepLinkRouter.createImMessageIntent(app, "http://example.com/", "t").getIntExtra("extra_pagetype", 0));
        // Only http and https links route here; ftp and the empty string give null instead of an
        // intent.
        assertNull(DeepLinkRouter.createPushMessageIntent(app, "ftp://example.com/", "t"));
        assertNull(DeepLinkRouter.createPushMessageIntent(app, "", "t"));
    }

    @Test
    public void jjkRoutesPickTheScreenAndItsExtras() throws Exception {
        Start.launchLoggedOut();
        // The jjk scheme and the route name match in any case, and status is lower-cased into
        // key_status_filter, so Paid becomes paid.
        Intent orders = DeepLinkRouter.createPushMessageIntent(app, "JJK://OrderList?status=Paid", "t");
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("paid", orders.getStringExtra("key_status_filter"));
        // status=1&x=2 gives an empty filter, not null, so the order list still opens, just
        // without a status.
        assertEquals("", DeepLinkRouter.createPushMessageIntent(app, "jjk://orderlist?status=1&x=2", "t").getStringExtra("key_status_filter"));
        Intent sale = DeepLinkRouter.createImMessageIntent(app, "jjk://salemodule?id=9", "t");
        assertEquals(MidSaleModuleActivity.class.getName(), sale.getComponent().getClassName());
        assertEquals("9", sale.getStringExtra("key_id"));
        // key_source tells the target where the link came from: 4 for a sale module from an IM
        // message, 6 for a product from a push message.
        assertEquals(4, sale.getIntExtra("key_source", 0));
        // The location route reads a comma list after the question mark and puts its third value,
        // 110100, in cityId. A list with a single value gives null.
        Intent units = DeepLinkRouter.createPushMessageIntent(app, "jjk://location?116.4,39.9,110100", "t");
        assertEquals(UnitListActivity.class.getName(), units.getComponent().getClassName());
        assertEquals("110100", units.getStringExtra("cityId"));
        assertNull(DeepLinkRouter.createPushMessageIntent(app, "jjk://location?116.4", "t"));
        // Banner product lists take a category number from the path; 11 maps to the shop name text
        // expected in shopName.
        Intent list = DeepLinkRouter.createPushMessageIntent(app, "jjk://BannerLink_PRODUCTLIST/11", "t");
        assertEquals(ShopListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("智能设备", list.getStringExtra("shopName"));
        Intent heart = DeepLinkRouter.createPushMessageIntent(app, "jjk://activityHeart/", "t");
        assertEquals(UserCenterMessageGroupActivity.class.getName(), heart.getComponent().getClassName());
        // pushType is passed as text, "6", not as an int extra.
        assertEquals("6", heart.getStringExtra("pushType"));
        assertEquals(RegistrationAccompanyActivity.class.getName(),
                DeepLinkRouter.createPushMessageIntent(app, "jjk://operation/book", "t").getComponent().getClassName());
        Intent product = DeepLinkRouter.createPushMessageIntent(app, "jjk://product/123", "t");
        assertEquals("123", product.getStringExtra("key_product_id"));
        assertEquals(6, product.getIntExtra("key_source", 0));
        // An unknown route gives null, so callers must check the result before starting it.
        assertNull(DeepLinkRouter.createPushMessageIntent(app, "jjk://nosuchroute/1", "t"));
    }

    @Test
    public void mallHomeLinkTurnsTheLiveTabsToTheMall() throws Exception {
        ActivityStackUtil.finishAll(); // screens of earlier tests stay on the program's static stack
        Start host = Start.logIn("13900000066");
        // openLink starts from the current screen. The mall home route is expected to leave
        // MainActivity on top with its first tab selected.
        DeepLinkRouter.openLink(host.screen(), "jjk://BannerLink_MallHomePage/", "商城");
        host.settle(2);
        assertEquals(MainActivity.class, host.screen().getClass());
        assertTrue(((ViewGroup) host.screen().findViewById(R.id.main_tabs)).getChildAt(0).isSelected());
    }
}
