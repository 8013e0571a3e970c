/*
 * Checks the update dialog for a forced newer version: the changes it lists, no way to postpone,
 * and a download handed to UpdateService. The version ServerDesk publishes is swapped for this
 * test and put back in finally, so a failing assertion does not leave the newer version for other
 * tests.
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.service.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.ServerDesk;

/** The update check when the server offers a newer version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    @Test
    public void aForcedNewerVersionCanOnlyBeTakenAndDownloadsInTheBackground() throws Exception {
        // Gson's JsonParser reads this lenient form with unquoted keys and single quotes.
        // forceUpdate '1' is the setting under which 以后再说 must be absent.
        JsonObject newer = new JsonParser().parse("{version:'1.1.0',versioninfo:'1.1.0',url:'http://127.0.0.1/jjk-1.1.0.apk',"
                + "description:'<p>修复问题</p><p>更快</p>',forceUpdate:'1'}").getAsJsonObject();
        JsonObject old = ServerDesk.publishVersion(Start.device(), newer);
        try {
            Start host = Start.logIn("13900000018").step("tap 我的").step("tap 设置").step("tap 检查更新");
            List<String> dialog = host.texts();
            assertTrue(dialog.contains("#pop_title 新版本1.1.0"));
            // Each <p> of the description shows as its own text, without an id prefix.
            assertTrue(dialog.contains("修复问题") && dialog.contains("更快"));
            assertFalse(dialog.contains("#left_tv 以后再说"));
            host.step("tap 立即更新");
            // The download starts as a service from the settings screen, and the user stays there
            // with a toast.
            Intent download = shadowOf(host.screen()).getNextStartedService();
            assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
            assertEquals("http://127.0.0.1/jjk-1.1.0.apk", download.getStringExtra("key_down_url"));
            assertEquals("后台下载中", ShadowToast.getTextOfLatestToast());
        } finally {
            ServerDesk.publishVersion(Start.device(), old);
        }
    }
}
