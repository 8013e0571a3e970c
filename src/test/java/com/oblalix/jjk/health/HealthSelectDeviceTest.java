/*
 * Checks the step-source chooser behind an enterprise event. Choosing a band leads to an
 * authorisation web page, and choosing the phone needs a step counter. A chosen source is
 * remembered until it is unbound from the event screen. TestPhone does the navigation and device
 * setup, and tapMenu picks an entry of the event's pop-up menu by each item's pop_tv text.
 */
package com.oblalix.jjk.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.oblalix.jjk.Start;
import com.oblalix.jjk.health.enterprise.EnterPriseMiWebViewActivity;
import com.oblalix.jjk.health.enterprise.EnterpriseEventActivity;
import com.oblalix.jjk.health.enterprise.TestPhone;
import com.oblalix.jjk.main.HomeVIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The step source of an enterprise event: chosen once and remembered, until the device is unbound. */
@RunWith(RobolectricTestRunner.class)
public class HealthSelectDeviceTest {

    @Test
    public void aBandNotYetAuthorisedOpensTheXiaomiLogin() throws Exception {
        Start host = Start.logIn("13900000053");
        TestPhone.openEnterpriseEvent(host, "小米手环");
        assertEquals(EnterPriseMiWebViewActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_topview_title 小米登录"));
        // The authorisation URL carries the logged-in user's id as a query value.
        assertTrue(host.screen().getIntent().getStringExtra("url").contains("/web/xiaomi-auth.html?userId=1390053"));
    }

    @Test
    public void theXiaomiLoginScreenGivesAnotherSiteNoLocation() throws Exception {
        Start host = Start.logIn("13900000053");
        TestPhone.openEnterpriseEvent(host, "小米手环");
        WebView page = host.screen().findViewById(com.oblalix.jjk.R.id.webView_enter_prise);
        boolean[] allowed = {true};
        // The chrome client is asked for location on behalf of another origin. The flag starts
        // true, so only a refusing callback makes the assertion pass.
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://other.example/", (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
    }

    @Test
    public void theChosenBandOpensTheEventAfterTheXiaomiLoginAgain() throws Exception {
        Start host = Start.logIn("13900000053");
        TestPhone.openEnterpriseEvent(host, "小米手环");
        // Simulates the authorisation page calling finishPage with its auth tag, which opens the
        // event. Reopening the event later leads through the same authorisation back to it, so the
        // band stays chosen.
        host.step("js finishPage 0 XiaomiAuth");
        assertEquals(EnterpriseEventActivity.class, host.screen().getClass());
        host.step("back");
        TestPhone.tapItem(host, "企业活动");
        host.step("js finishPage 0 XiaomiAuth");
        assertEquals(EnterpriseEventActivity.class, host.screen().getClass());
    }

    @Test
    public void theChosenPhoneIsRememberedUntilUnbound() throws Exception {
        // The phone is given a step counter before logging in, so choosing it succeeds.
        TestPhone.withStepCounter();
        Start host = Start.logIn("13900000052");
        TestPhone.openEnterpriseEvent(host, "手机计步");
        host.step("back");
        // Reopening the event goes straight to it, because the phone was remembered.
        TestPhone.tapItem(host, "企业活动");
        assertEquals(EnterpriseEventActivity.class, host.screen().getClass());
        host.step("tap #tv_more");
        // The more button opens the pop-up menu. The unbinding is confirmed in a dialog, after
        // which the VIP home is in front.
        tapMenu("解除绑定");
        host.settle(1);
        host.step("tap 确定");
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeVIPActivity.class, host.screen().getClass());
        TestPhone.tapItem(host, "企业活动");
        // With the binding gone, the event shows the chooser again, listing both sources.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("#tv_device_name 手机计步", "#tv_device_name 小米手环")));
    }

    @Test
    public void aPhoneWithoutAStepCounterCannotBeTheSource() throws Exception {
        Start host = Start.logIn("13900000056");
        TestPhone.openEnterpriseEvent(host, "手机计步");
        // Without a step counter the phone is refused with a toast, and the chooser stays in
        // front.
        assertEquals("当前手机不支持计步功能,请使用别的方式", ShadowToast.getTextOfLatestToast());
        assertEquals(HealthSelectDeviceActivity.class, host.screen().getClass());
    }

    /** Taps the item of the pop-up menu that shows the text. */
    private static void tapMenu(String text) {
        // The menu's content view holds one child per item, and each item's title is its pop_tv
        // TextView.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            TextView title = item.findViewById(com.oblalix.jjk.R.id.pop_tv);
            // contentEquals compares against the CharSequence directly, whatever its concrete
            // type.
            if (text.contentEquals(title.getText())) {
                item.performClick();
                return;
            }
        }
        // Reports the item count when no title matches.
        throw new AssertionError("no menu item " + text + " of " + menu.getChildCount());
    }
}
