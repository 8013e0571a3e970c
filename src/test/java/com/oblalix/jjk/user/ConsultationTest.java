/*
 * Drives the app from log-in to the VIP 名医问诊 module and then to the Me tab's consultation list. It
 * checks the web page the module loads and a doctor's reply shown afterwards. Start provides the
 * log-in, named steps and the list of shown texts, and each text entry is compared as "#id text".
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.AdapterView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.main.bean.VipManageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * VIP 名医问诊 opens the partner's consultation page for the member shown, and the doctor's
 * replies are listed under Me, 我的问诊. The consultation itself is the partner's web service.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationTest {

    @Test
    public void consultASpecialistAndReadTheReply() throws Exception {
        Start host = Start.logIn("13900000036");
        host.step("tap VIP服务").step("wait 2");
        AdapterView<?> modules = host.screen().findViewById(R.id.gridView_home_vip);
        // The VIP grid is an AdapterView, so the module is picked by matching each item's module
        // name and clicking that position. A name found at no position clicks nothing, and the
        // title check below then fails.
        for (int i = 0; i < modules.getCount(); i++) {
            if ("名医问诊".equals(((VipManageEntity.JjkResultBean) modules.getItemAtPosition(i)).getModuleName())) {
                modules.performItemClick(modules.getChildAt(i), i, i);
            }
        }
        host.settle(3);
        assertTrue(host.texts().contains("#text_title 名医问诊"));
        WebView page = host.screen().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/web/guahao.html?familyUserId=1390036&type=1"));
        host.step("back").step("back").step("tap 我的");
        AdapterView<?> grid = host.screen().findViewById(R.id.gridView);
        // Position 2 of the Me grid is expected to open UCenterWenZhenActivity, as the assertion
        // after the settle checks.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        host.settle(3);
        assertEquals(UCenterWenZhenActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#tv_content 建议低盐饮食，两周后复查血压。"));
    }
}
