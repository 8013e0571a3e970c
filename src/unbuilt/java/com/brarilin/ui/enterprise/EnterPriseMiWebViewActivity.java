/*
 * Loads the page named by the "url" extra, puts the "title" extra in the title bar, and exposes
 * JsBridge2 to page scripts under the name "jjk". The caller gets result code 10011 with a boolean
 * "result" extra. It is false when the user leaves by the back key or the back view. It is true
 * when a CloseEvent arrives on the default EventBus. The activity registers with the bus in
 * onCreate and unregisters in onDestroy, so CloseEvents reach it only between those calls.
 */
package com.brarilin.ui.enterprise;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.middleware.js.CloseEvent;
import com.brarilin.middleware.js.JsBridge2;

import io.rong.eventbus.EventBus;

public class EnterPriseMiWebViewActivity extends BaseActivity {

    private WebView webView;
    private RelativeLayout backView;
    private TextView titleView;
    private TextView finishView;
    private String url = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_enter_prise_webview);
        webView = (WebView) this.findViewById(R.id.webView_enter_prise);
        backView = (RelativeLayout) this.findViewById(R.id.iv_back);
        titleView = (TextView) this.findViewById(R.id.tv_topview_title);
        finishView = (TextView) this.findViewById(R.id.tv_finish);
        EventBus.getDefault().register(this);
        // Settings, clients and the bridge are installed before loadUrl, so the first load already
        // runs with JavaScript on and "jjk" available.
        initWebSettings();
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        titleView.setText(title);
        webView.loadUrl(url);
    }

    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // 设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮

        // setMixedContentMode exists only from API 21, so older devices keep the WebView default
        // for mixed content.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 设置是否可以访问Android系统文件
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // 不允许从file URL加载的代码访问来自其他URL的内容
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 慎用！
        // 存储(用于HTML5) js才能操作的区域
        webSettings.setDomStorageEnabled(true);
        // 数据库
        webSettings.setDatabaseEnabled(true);
        // 设置WebViewClient
        webView.setWebViewClient(new PageClient());
        // 设置WebChromeClient
        webView.setWebChromeClient(new ChromeClient());
        // 给webView添加一个接口
        webView.addJavascriptInterface(new JsBridge2(), "jjk");
    }


    /**
     * Any back-key press records a false result, then the base handling still runs, so the usual
     * back behaviour is kept.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Intent intent = new Intent();
                intent.putExtra("result", false);
                setResult(10011, intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same result as the back key, but it finishes the activity itself.
     */
    @Override
    public void goBack(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", false);
        setResult(10011, intent);
        this.finish();
    }

    /**
     * Every navigation the page triggers is reloaded in this same WebView, and returning true
     * marks it as handled here. finishView is hidden on the first such navigation, and nothing in
     * this class shows it again.
     */
    public class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            finishView.setVisibility(View.GONE);
            view.loadUrl(url);
            return true;
        }
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Geolocation is always refused, and the refusal is not retained, so the page is asked
            // again on its next request.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }

    /**
     * Unlike the back paths, this reports a true result before closing.
     */
    public void onEventMainThread(CloseEvent closeEvent) {
        Intent intent = new Intent();
        intent.putExtra("result", true);
        setResult(10011, intent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is taken out of its parent before destroy, so it is no longer attached
            // to the view tree when it is released.
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);

            webView.removeAllViews();
            webView.destroy();
            // Nulling the field makes the guard above skip this cleanup if onDestroy runs again.
            webView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
