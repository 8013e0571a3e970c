package com.brarilin.ui.enterprise;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Links of the enterprise web page open in the same page and are remembered for back. */
class PageWebViewClient extends WebViewClient {

    private final EnterpriseWebViewActivity activity;

    PageWebViewClient(EnterpriseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        activity.urlHistory.add(url);
        return true;
    }
}
