/*
 * A WebView that exposes a JsBridge2 object to page scripts under the name jjk and decides itself
 * what each clicked link does. Its own BridgeChromeClient stays the installed chrome client. A
 * client set from outside is kept in userChromeClient and receives the title, console and progress
 * callbacks forwarded to it. Clicked tel: links dial, jjk: links post an event or go to UrlRouter
 * with the view's source, the app's own pages load in place, and other URLs open outside the view.
 * setAppointCode and setParams pass their data to the bridge that init creates.
 */
package com.brarilin.middleware.js;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brarilin.middleware.utils.LogUtils;
import com.brarilin.middleware.utils.PhoneUtils2;
import com.brarilin.middleware.utils.UrlRouter;

import io.rong.eventbus.EventBus;

/**
 * 封装了 JavaScript bridge（"jjk"）的 webview
 */
public class JJKWebView extends WebView {

    /**
     * The context the view was built with, used to start the dialer and outside activities and to
     * build the database path.
     */
    private Context context;

    private JsBridge2 jsBridge;

    /**
     * Source tag passed to UrlRouter with each jjk: link. It is 1 unless setSource changes it, and
     * it is read when a link is clicked, so a later change applies to later clicks.
     */
    private int source = 1;

    /**
     * 设置webview来源标识 默认是1
     *
     * @param source 来源标识
     */
    public void setSource(int source) {
        this.source = source;
    }

    public JJKWebView(Context context) {
        super(context);
        init(context);
    }

    public JJKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JJKWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setJJKWebViewTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Receives each page title. If it is null, titles go only to userChromeClient.
     */
    public TitleListener titleListener;

    /**
     * Field initialisers, this one and webViewClient below, run after the WebView super
     * constructor and before init, so both exist when init installs them.
     */
    BridgeChromeClient chromeClient = new BridgeChromeClient();
    /**
     * The chrome client callers set through setWebChromeClient; null until a caller sets one.
     */
    public WebChromeClient userChromeClient;

    /**
     * Called by every constructor: creates the bridge, configures the settings, installs both
     * clients and adds the bridge to the page.
     */
    private void init(Context context) {
        this.context = context;

        jsBridge = new JsBridge2();


        WebSettings settings = getSettings();
        // Pages are always fetched from the network instead of the HTTP cache. JavaScript must be
        // on for the bridge to be reachable.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        //设置缩放
        settings.setSupportZoom(true);
        //缩放操作的按钮
        getSettings().setBuiltInZoomControls(true);
        //可以访问http的请求图片。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // File URLs may be loaded, but their scripts may not read other files or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Web SQL databases are placed under the app's databases directory, built from its package
        // name.
        String databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        settings.setDatabasePath(databasePath);

        // super is called directly because the override below would store chromeClient as the user
        // client, and its forwarding calls would then call themselves without end.
        super.setWebChromeClient(chromeClient);
        setWebViewClient(webViewClient);


        // Page scripts reach the bridge as window.jjk.
        addJavascriptInterface(
                jsBridge, "jjk");

    }

    /**
     * Chrome client installed on every JJKWebView. It reports titles to titleListener, logs
     * console messages, refuses geolocation, and forwards the title, console and progress
     * callbacks to userChromeClient when one is set.
     */
    public class BridgeChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Both listeners get each title, titleListener first, then the user client.
            super.onReceivedTitle(view, title);
            if (titleListener != null) {
                titleListener.onTitleReceived(title);
            }

            if (userChromeClient != null) {
                userChromeClient.onReceivedTitle(view, title);
            }

        }


        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            LogUtils.log("JS: " + consoleMessage.message());
            // The console message is logged even when a user client handles it. The user client's
            // return value decides whether the message counts as handled.
            return userChromeClient != null ? userChromeClient.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (userChromeClient != null) {
                userChromeClient.onProgressChanged(view , newProgress);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Every origin is refused location access and the answer is not retained, so each
            // later request is refused again.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

    }


    /**
     * Keeps the caller's client for forwarding and installs the bridge client again, so a caller
     * cannot replace it.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        this.userChromeClient = client;
        super.setWebChromeClient(chromeClient);
    }


    @Deprecated
    public JsBridge2 getJJKWebBus() {
        return jsBridge;
    }

    public void setAppointCode(String appointCode) {
        // Forwards to the bridge; the null check skips the call while no bridge exists.
        if (jsBridge != null)
            jsBridge.setAppointCode(appointCode);
    }

    public void setParams(WebParams params) {
        if (jsBridge != null)
            jsBridge.setParams(params);
    }

    public interface TitleListener {
        void onTitleReceived(String title);
    }

    /**
     * Handles every link clicked inside a page. Returning true means the WebView never loads the
     * URL by itself, so the app's own pages are loaded with an explicit loadUrl.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Branches are checked in order. The tel: and jjk: prefixes are matched
            // case-sensitively, so TEL: or JJK: fall through to the later branches.
            if (url.startsWith("tel:")) {
                callPhone(url);
            } else if (url.startsWith("jjk:")) {
                handleJjkUrl(url);
            } else if (com.oblalix.jjk.utils.js.JJKWebView.isOwnPage(url)) {
                view.loadUrl(url);
            } else {
                openExternal(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.e("页面加载ssl onReceivedSslError = " + error.toString());
            handler.cancel();
        }

    };

    // Links to other sites than the app's own pages open outside the view and its bridge.
    private void openExternal(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {}
    }

    /**
     * Dialing failures are logged and caught, so the click handler returns normally.
     */
    private void callPhone(String url) {
        try {
            PhoneUtils2.dial(context, url);
        } catch (Exception e) {
            LogUtils.e("拨打电话失败 = " + e.toString());
        }
    }

    private void handleJjkUrl(String url) {
        // A jjk: link that contains openHealthManage anywhere in its text posts a
        // HealthManageEvent on the default EventBus instead of being routed. Every other jjk: link
        // goes to UrlRouter with this view's source.
        if (url.contains("openHealthManage")) {
            EventBus.getDefault().post(new HealthManageEvent());
        } else {
            UrlRouter.route(context, url, source);
        }
    }

}
