/*
 * Drives the common web-page screen under Robolectric and checks, after each action, which screen
 * is in front. Each test reaches CommonWebviewActivity either by tapping through the logged-in app
 * or through open(). It then reads the WebView's shadow for the loaded URL, the registered
 * JavaScript interface and the web client. page and bridge look the WebView up again on whatever
 * screen host currently shows, so they only work while the web screen is in front. Tests share the
 * program's static user and activity stack, which is why one test clears the stack first.
 */
package com.oblalix.jjk.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.main.MainActivity;
import com.oblalix.jjk.user.order.OrderActivity;
import com.oblalix.jjk.utils.ActivityStackUtil;
import com.oblalix.jjk.utils.js.JJKWebBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Web pages and their JS bridge "jjk"; the insurance and medicine-delivery partner pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Finds the WebView by id on the current screen. findViewById yields null when another screen
     * is in front, and the callers then fail on it.
     */
    private static WebView page(Start host) {
        return host.screen().findViewById(R.id.webview);
    }

    /** The page's script, which calls the bridge the program gave it. */
    private static JJKWebBus bridge(Start host) {
        // The shadow keeps the objects the screen registered with addJavascriptInterface. The one
        // under JJK_INTERFACE is what the page script calls, so tests call its methods directly as
        // the script would.
        return (JJKWebBus) shadowOf(page(host)).getJavascriptInterface(JJKWebBus.JJK_INTERFACE);
    }

    /**
     * Starts the web screen straight from an Intent carrying a local URL, a title and a page type
     * under extra_pagetype, without navigating there. settle(1) lets the launch run before the
     * caller inspects the screen. Tests pass different types to reach behaviour that depends on
     * the type.
     */
    private static Start open(Start host, int pageType) throws Exception {
        host.open(new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class)
                .putExtra("url", "http://127.0.0.1/page.html").putExtra("title", "页面").putExtra("extra_pagetype", pageType));
        host.settle(1);
        return host;
    }

    @Test
    public void articlePageClosesWhenItsScriptCallsFinishPage() throws Exception {
        // Logs in and taps through the science tab to an article, which must open in the web
        // screen with the article's URL.
        Start host = Start.logIn("13900000064").step("tap 科普").step("tap 体检前需要注意什么");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        assertTrue(shadowOf(page(host)).getLastLoadedUrl().contains("/web/article.html?id=501"));
        // The screen's WebView settings end the user agent with the app's own marker.
        assertTrue(page(host).getSettings().getUserAgentString().endsWith("_JiJianKangAppPlatform"));
        // The bridge holds the same token that UserEntity keeps for the logged-in user. The length
        // check below rules out both being empty.
        assertEquals(UserEntity.getInstance().getmToken(), bridge(host).getmToken());
        assertTrue(bridge(host).getmToken().length() > 0);
        // Calling finishPage as the script would closes the page, and after settling the main
        // screen is in front again.
        bridge(host).finishPage("0");
        host.settle(1);
        assertEquals(MainActivity.class, host.screen().getClass());
    }

    @Test
    public void homeInsuranceOpensThePartnerPageAndItsButtonReturnsHome() throws Exception {
        ActivityStackUtil.finishAll(); // screens of earlier tests stay on the program's static stack
        Start host = Start.logIn("13900000064").step("tap 健康保险");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        assertTrue(shadowOf(page(host)).getLastLoadedUrl().endsWith("/web/insure.html"));
        // The partner page's native return button goes back to the home, where the insurance entry
        // is visible again.
        host.step("tap 返回首页");
        assertEquals(MainActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("健康保险"));
    }

    @Test
    public void myPoliciesAndMedicineOrdersOfTheMeTabOpenTheirPartnerPages() throws Exception {
        Start host = Start.logIn("13900000064").step("tap 我的");
        GridView grid = host.screen().findViewById(R.id.gridView);
        // Positions 9 and 11 of the me-tab grid are the policies and medicine-order entries. A
        // null view is enough here because only the position and id reach the grid's click
        // handling.
        grid.performItemClick(null, 9, 9);
        host.settle(2);
        // The opened page is identified by the page type the grid put in its Intent (31 here, 33
        // below) and by the URL it loaded.
        assertEquals(31, host.screen().getIntent().getIntExtra("extra_pagetype", 0));
        assertTrue(shadowOf(page(host)).getLastLoadedUrl().endsWith("/web/insure-my.html"));
        host.step("back");
        // Reuses the grid found before, since back returns to the same me-tab screen.
        grid.performItemClick(null, 11, 11);
        host.settle(2);
        assertEquals(33, host.screen().getIntent().getIntExtra("extra_pagetype", 0));
        assertTrue(shadowOf(page(host)).getLastLoadedUrl().endsWith("/web/ky-order.html"));
    }

    @Test
    public void bridgeGivesThePageItsParamsAndShowsTheGenesFilterButton() throws Exception {
        Start host = open(Start.logIn("13900000064"), 19);
        // getParams hands the page a JSON string. The test only requires its quoted token field to
        // equal the stored token.
        assertTrue(bridge(host).getParams().contains("\"token\":\"" + UserEntity.getInstance().getmToken() + "\""));
        View filter = host.screen().findViewById(R.id.iv_genes_filter);
        // setButtonEnable changes the screen's views from the script's call, and settle lets that
        // run before visibility is read. "1" shows the filter button, and "0" hides it as GONE
        // rather than INVISIBLE.
        bridge(host).setButtonEnable(JJKWebBus.Constants.GENES_FILTER, "1");
        host.settle(1);
        assertEquals(View.VISIBLE, filter.getVisibility());
        bridge(host).setButtonEnable(JJKWebBus.Constants.GENES_FILTER, "0");
        host.settle(1);
        assertEquals(View.GONE, filter.getVisibility());
        // finishPage still closes the page when its argument is not a number.
        bridge(host).finishPage("soon");
        host.settle(1);
        assertEquals(MainActivity.class, host.screen().getClass());
    }

    @Test
    public void pageLinksRouteJjkLinksAndDialPhoneNumbers() throws Exception {
        Start host = open(Start.logIn("13900000064"), 26);
        WebView web = page(host);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jjk://orderlist?status=1");
        host.settle(2);
        assertEquals(OrderActivity.class, host.screen().getClass());
        assertEquals("1", host.screen().getIntent().getStringExtra("key_status_filter"));
        host.step("back");
        // A tel: link starts an activity whose data is the same tel: URI, read back from the
        // application's record of started activities.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:4001234567", String.valueOf(dial.getData()));
    }

    @Test
    public void emptyAddressClosesThePageAndAQuestionnaireAsksBeforeLeaving() throws Exception {
        Start host = Start.logIn("13900000064");
        Thread.sleep(2100); // the program shows at most one toast in 2 s
        // An empty url makes the screen show the invalid-address toast and finish during its own
        // start, before any settle.
        host.open(new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class).putExtra("url", "").putExtra("extra_pagetype", 1000));
        assertEquals("无效url地址", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().isFinishing());
        host.settle(1);
        // A page of type 15 asks before leaving: after back the web screen stays in front showing
        // the unfinished-questionnaire prompt. The assertion message prints the screen texts on
        // failure.
        open(host, 15).step("back");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        assertTrue(host.texts().toString(), host.texts().toString().contains("问卷尚未完成，确定要退出吗？"));
    }
}
