/*
 * Hosts a web page whose address and title come from the intent extras "url" and "title", and
 * exposes JJKWebBus to page scripts as "jjk". The result is sent with code 10011 and a boolean
 * "result" extra: true when a JJKWebFinishPageEvent arrives on the event bus, false on the back
 * key or the back button. The activity registers on the bus in onCreate and unregisters in
 * onDestroy after tearing the web view down.
 */
package com.oblalix.jjk.health.enterprise;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;
import com.oblalix.jjk.utils.js.JJKWebBus;
import com.oblalix.jjk.utils.js.JJKWebFinishPageEvent;
import com.oblalix.jjk.utils.js.JJKWebView;

import io.rong.eventbus.EventBus;

/**
 * 网页页面，网页可通过jjk接口结束页面并返回结果
 */
public class EnterPriseMiWebViewActivity extends BaseActivity {

    private WebView webView;
    private TextView titleView;
    private TextView tipView;
    private ImageView backButton;
    /**
     * These defaults are overwritten in onCreate and become null when the intent lacks the extras.
     */
    private String url="";
    private String title="";
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_enter_prise_webview);
        webView = (WebView) findViewById(R.id.webView_enter_prise);
        backButton = (ImageView) findViewById(R.id.topivew_back_btn);
        titleView = (TextView) findViewById(R.id.tv_topview_title);
        tipView = (TextView) findViewById(R.id.tv_topview_header_tip);
        // Registering before the page loads means a finish event from the page's first script can
        // already be received.
        EventBus.getDefault().register(this);
        // Settings and the JavaScript interface are applied before loadUrl so they hold for the
        // first page.
        initWebView();

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        titleView.setText(title);
        webView.loadUrl(url);
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // Mixed-content mode is set only on API 21 and higher, where the setting exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setDomStorageEnabled(true);//DOM存储
        webSettings.setDatabaseEnabled(true);
        webView.setWebViewClient(new EnterPriseWebViewClient());
        webView.setWebChromeClient(new EnterPriseChromeClient());
        // Page scripts reach JJKWebBus through the global name "jjk".
        webView.addJavascriptInterface(new JJKWebBus(), "jjk");
    }
    public class EnterPriseWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Each link navigation hides the header tip and loads the new address in this same web
            // view; returning true stops the default handling.
            tipView.setVisibility(View.GONE);
            webView.loadUrl(url);
            return true;
        }

    }
    public class EnterPriseChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is granted only when JJKWebView.isOwnPage accepts the origin, and the
            // grant is never retained.
            callback.invoke(origin, JJKWebView.isOwnPage(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The false result is set before the default back handling, so the caller still receives a
        // result when the screen closes this way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("result", false);
            setResult(10011, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void goBack(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", false);
        setResult(10011, intent);
        finish();
    }

    /**
     * Runs on the main thread when a JJKWebFinishPageEvent is posted, returning true to the caller
     * and closing the page.
     */
    public void onEventMainThread(JJKWebFinishPageEvent event) {
        Intent intent = new Intent();
        intent.putExtra("result", true);
        setResult(10011, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The web view is detached from its parent before destroy, and the null guard keeps a
        // repeated teardown harmless.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
