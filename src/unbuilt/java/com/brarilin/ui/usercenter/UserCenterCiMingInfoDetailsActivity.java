/*
 * Shows the company introduction, the user agreement or the account notice in a WebView built in
 * code. onCreate maps the int extra to a page URL and a title and then calls loadWebView.
 * loadWebView places a new full-size WebView in the container, configures it and loads the URL.
 * onDestroy detaches, stops and destroys that WebView.
 */
package com.brarilin.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilin.R;
import com.brarilin.base.BaseActivity;
import com.brarilin.config.AppConfig;
import com.brarilin.middleware.utils.LogUtils;

/**
 * 公司介绍及用户协议
 */
public class UserCenterCiMingInfoDetailsActivity extends BaseActivity {

    private WebView webView;
    private RelativeLayout webContainer;
    private String pageUrl;
    /**
     * Fallback passed to getIntExtra, used when the intent carries no info type extra.
     */
    private int defaultInfoType = -1;
    /**
     * Stays 0 when the activity has no intent at all.
     */
    private int infoType = 0;
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_cemter_ciming_webview);
        webContainer = (RelativeLayout) findViewById(R.id.ciming_webview_container);
        titleView = (TextView) findViewById(R.id.tv_topview_title);
        Intent intent = getIntent();
        if (intent != null) {
            infoType = intent.getIntExtra(AppConfig.EXTRA_INFO_TYPE, defaultInfoType);
            // A type that matches none of the three branches leaves pageUrl null and the title
            // unchanged, and loadWebView still runs with that null URL.
            if (infoType == AppConfig.INFO_TYPE_COMPANY_INTRODUCE) {
                //公司介绍
                pageUrl = AppConfig.URL_COMPANY_INTRODUCE;
                titleView.setText(getString(R.string.usercenter_company_introduce));
            } else if (infoType == AppConfig.INFO_TYPE_USER_AGREEMENT) {
                //用户协议
                pageUrl = AppConfig.URL_USER_AGREEMENT;
                titleView.setText(getString(R.string.usercenter_company_user_aggrement));
            } else if (infoType == AppConfig.INFO_TYPE_ACCOUNT_NOTICE) {
                //账户须知
                pageUrl = AppConfig.URL_ACCOUNT_NOTICE;
                titleView.setText("账号须知");
            }
            // Reached only with a non-null intent; without one no WebView is created, which is why
            // onDestroy checks for null.
            loadWebView(webContainer);
        }

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is removed from the view hierarchy and stopped before destroy(), and the
            // field is cleared so it cannot be reused.
            webContainer.removeView(webView);
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void loadWebView(RelativeLayout container) {
        // webview 组件、全局变量
        if (webView != null) {
            // Removes any WebView from an earlier call so that only one fills the container.
            container.removeView(webView);
        }
        webView = new WebView(this);
        // Fills the container in both directions.
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.addView(webView, l);

        // With caching off, each open fetches the current page instead of a stored copy.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // A wide viewport together with overview mode shows wide pages zoomed out to fit the
        // screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//允许弹出窗口
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation loads in this same WebView rather than being handed to another
                // app; returning true tells the WebView the URL was handled here. Each URL is also
                // logged.
                view.loadUrl(url);
                LogUtils.d("===============" + url + "=============");
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.loadUrl(pageUrl);
    }
}
