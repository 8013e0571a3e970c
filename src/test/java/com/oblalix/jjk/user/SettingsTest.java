/*
 * Opens settings, checks the current version and the version the update check offers, dismisses
 * the offer and opens the user agreement. Without a swapped version, the server offers 6.9.8
 * against the installed 6.9.7.
 */
package com.oblalix.jjk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.api.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, about, agreements and the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void updateCheckOffersTheNewerVersionAndTheAgreementPageOpens() throws Exception {
        Start host = Start.logIn("13900000018").step("tap 我的").step("tap 设置");
        assertEquals(UserCenterSettingActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#version_txt 当前版本6.9.7"));
        host.step("tap 检查更新");
        assertTrue(host.texts().contains("#pop_title 新版本6.9.8"));
        host.step("tap 以后再说").step("tap 用户协议");
        assertEquals(UserCenterCiMingInfoDetailsActivity.class, host.screen().getClass());
        assertTrue(host.texts().contains("#textView_common_bar_title "
                + host.screen().getString(R.string.usercenter_company_user_aggrement)));
        // The agreement's WebView is the first child of #ciming_webview_container, not a view with
        // its own id. Its last loaded URL must equal ApiUrls.licenseAgreementUrl exactly.
        WebView page = (WebView) ((ViewGroup) host.screen().findViewById(R.id.ciming_webview_container)).getChildAt(0);
        assertEquals(ApiUrls.licenseAgreementUrl, shadowOf(page).getLastLoadedUrl());
    }
}
