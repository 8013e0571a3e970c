/*
 * Logs in, opens the VIP menu from the home header and taps its modules by name. It checks the web
 * page each module opens and the toasts shown by modules that cannot open. tapModule reads the
 * grid's adapter items, so a module is found whether or not its cell is laid out.
 */
package com.oblalix.jjk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.oblalix.jjk.main.bean.VipManageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The VIP service menu of the home header, and how its modules route. */
@RunWith(RobolectricTestRunner.class)
public class HomeVipMenuTest {

    @Test
    public void vipMenuListsTheServerModulesAndOpensTheConsultation() throws Exception {
        Start host = Start.logIn("13900000046");
        host.step("tap VIP服务");
        assertEquals(HomeVIPActivity.class, host.screen().getClass());
        List<String> menu = host.texts();
        assertTrue(menu.contains("#textView_home_health_manage_gridView_item 名医问诊"));
        assertTrue(menu.contains("#textView_home_health_manage_gridView_item 企业活动"));
        tapModule(host, "名医问诊");
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        // The consultation opens as web page type 28, with the member's familyUserId in its
        // address.
        assertEquals(28, host.screen().getIntent().getIntExtra("extra_pagetype", 0));
        assertTrue(host.screen().getIntent().getStringExtra("url").contains("/web/guahao.html?familyUserId="));
        host.step("back");
        tapModule(host, "专家挂号"); // a module of its own opens its page
        // Type 33 and the module's own title show that it got a page of its own rather than the
        // consultation page.
        assertEquals(33, host.screen().getIntent().getIntExtra("extra_pagetype", 0));
        assertTrue(host.texts().contains("#text_title 专家挂号"));
    }

    @Test
    public void modulesTheDeviceOrAccountLacksSayWhyAndStay() throws Exception {
        Start host = Start.logIn("13900000046");
        host.step("tap VIP服务");
        Thread.sleep(2100); // the app shows at most one toast each 2 s
        tapModule(host, "手机计步");
        assertEquals("您的手机暂不支持手机计步", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100);
        // With no enterprise events the module only shows a toast, and the menu stays in front.
        tapModule(host, "企业活动");
        assertEquals("暂无企业活动", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeVIPActivity.class, host.screen().getClass());
    }

    private static void tapModule(Start host, String name) throws Exception {
        GridView grid = host.screen().findViewById(R.id.gridView_home_vip);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Items are matched by module name from the adapter data, not by the text drawn in a
            // cell.
            if (name.equals(((VipManageEntity.JjkResultBean) grid.getAdapter().getItem(i)).getModuleName())) {
                // The clicked view is made fresh by getView, and the position doubles as the item
                // id.
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                host.settle(3);
                return;
            }
        }
        throw new AssertionError("no module " + name);
    }
}
