/*
 * Shows a web page whose url and title arrive as Intent extras, in a WebView with JavaScript and a
 * script bridge named "jjk". It reports back to the caller through setResult with code 10011.
 * Leaving by the back key or the back view sends result false, while a JJKWebFinishPageEvent
 * posted on the EventBus sends result true and closes the screen. EventBus registration in
 * onCreate is paired with unregistration in onDestroy, where the WebView is also torn down.
 */
package com.oblalix.jjk.common.webview;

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

public class EnterPriseWebViewActivity extends BaseActivity {
    private WebView webView;
    private String url = "";
    private String title = "";
    private TextView titleView;
    private TextView loadingHint;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_enter_prise_webview);

        webView = (WebView) findViewById(R.id.webView_enter_prise);
        backButton = (ImageView) findViewById(R.id.iv_general_back);
        titleView = (TextView) findViewById(R.id.page_title_tv_enterprise);
        loadingHint = (TextView) findViewById(R.id.enterprise_loading_tv);

        // Registered before the page starts loading, so a finish event raised by the page can
        // reach onEventMainThread; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initWebSettings();

        Intent intent = getIntent();
        this.url = intent.getStringExtra("url");
        this.title = intent.getStringExtra("title");
        titleView.setText(title);

        webView.loadUrl(url);
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so pages are fetched from the network instead
        // of the cache.
        webSettings.setCacheMode(2);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        // setMixedContentMode exists only from Lollipop on; compatibility mode lets a secure page
        // load some insecure content.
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

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        webView.setWebViewClient(new EnterPriseWebClient());
        webView.setWebChromeClient(new EnterPriseChromeClient());
        webView.addJavascriptInterface(new JJKWebBus(), "jjk");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the false result; the key is still handed to super for the normal back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("result", false);
            setResult(10011, intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void goBack(View view) {
        Intent intent = new Intent();
        intent.putExtra("result", false);
        setResult(10011, intent);
        finish();
    }

    /**
     * Returning true after loadUrl keeps every link inside this WebView instead of passing it to
     * another app.
     */
    public class EnterPriseWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            loadingHint.setVisibility(View.GONE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingHint.setVisibility(View.GONE);
        }
    }

    public class EnterPriseChromeClient extends WebChromeClient {

        @Override public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Location is granted only when JJKWebView.isOwnPage accepts the origin; retain is
            // false, so the choice is not remembered for later requests.
            callback.invoke(origin, JJKWebView.isOwnPage(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    /**
     * Delivered on the main thread by the EventBus for each JJKWebFinishPageEvent; the true result
     * lets the caller tell this exit apart from the back paths, which send false.
     */
    public void onEventMainThread(JJKWebFinishPageEvent pageEvent) {
        Intent intent = new Intent();
        intent.putExtra("result", true);
        setResult(10011, intent);
        finish();
    }

    @Override protected void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent before destroy, and the field is nulled so a
            // second pass skips this block.
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
