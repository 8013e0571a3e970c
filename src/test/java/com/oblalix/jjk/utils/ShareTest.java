/*
 * Walks the share flow end to end through Start: open an article or a product, tap the share
 * button, then check the share dialog, the latest toast, or the intent started toward WeChat. The
 * host's install step decides per test whether WeChat counts as installed, so both the missing-app
 * toast and a real send are covered. The last test shows a server failure ends in a toast and no
 * dialog.
 */
package com.oblalix.jjk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.Start;
import com.oblalix.jjk.common.webview.CommonWebviewActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing to WeChat. The WeChat SDK is the real one; this device has no WeChat installed. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void articleShareOffersWeChatAndTellsThatNoWeChatIsInstalled() throws Exception {
        Start host = Start.logIn("13900000064").step("tap 科普").step("tap 体检前需要注意什么").step("tap #share_button");
        // texts lists each visible view as its id then its label, so both share targets in the
        // dialog must be showing.
        assertTrue(host.texts().containsAll(java.util.Arrays.asList("#share_to_weixin_friends 微信好友", "#share_to_weixin_timeline 朋友圈")));
        Thread.sleep(2100); // the program shows at most one toast in 2 s
        host.step("tap 微信好友");
        assertEquals("您还没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(CommonWebviewActivity.class, host.screen().getClass());
        // After the toast the dialog is gone and the article page is still on top.
        assertFalse(host.texts().contains("#share_to_weixin_friends 微信好友"));
    }

    @Test
    public void anArticleSharedToWeChatFriendsGoesToAChat() throws Exception {
        // The install step registers the WeChat package on the device, so the SDK sends the
        // request instead of showing the missing-app toast.
        Start.logIn("13900000064").step("install com.tencent.mm weixin").step("tap 科普").step("tap 体检前需要注意什么").step("tap #share_button");
        // Clicks the friends button in the latest dialog directly, then reads the activity that
        // click started back from the shadow application.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_to_weixin_friends).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // For a share to friends, the request's scene extra must be the chat scene, not the
        // timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    @Test
    public void productShareOffersWeChat() throws Exception {
        Start host = Start.logIn("13900000064");
        DeepLinkRouter.openLink(host.screen(), "jjk://product/P1001", "");
        host.settle(3);
        WebView page = host.screen().findViewById(R.id.wv_introduce);
        // Robolectric's WebView does not run page loads, so the test calls onPageFinished itself
        // before tapping the share button, #right.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        host.step("tap #right");
        assertTrue(host.texts().contains("#share_to_weixin_friends 微信好友"));
    }

    @Test
    public void sharingSomethingTheServerDoesNotKnowFails() throws Exception {
        Start host = Start.logIn("13900000064");
        // Opens a web page directly with page type 29 and a shareId the server does not know, so
        // tapping share ends in the failure toast and no dialog.
        host.open(new Intent(RuntimeEnvironment.getApplication(), CommonWebviewActivity.class).putExtra("url", "http://127.0.0.1/a.html")
                .putExtra("extra_pagetype", 29).putExtra("shareId", "999").putExtra("channel", ""));
        Thread.sleep(2100); // the program shows at most one toast in 2 s
        host.step("tap #share_button");
        assertEquals("获取分享信息失败", ShadowToast.getTextOfLatestToast());
        assertFalse(host.texts().contains("#share_to_weixin_friends 微信好友"));
    }
}
