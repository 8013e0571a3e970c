package com.brarilin.ui.enterprise;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Each page's title becomes the screen's title and is remembered for back. */
class PageChromeClient extends WebChromeClient {

    private final EnterpriseWebViewActivity activity;

    PageChromeClient(EnterpriseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!TextUtils.isEmpty(title)) {
            activity.history.add(title);
            activity.titleView.setText(title);
        }
    }
}
