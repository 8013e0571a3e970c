/*
 * A WebView subclass that sets up its settings once in init, installs the jjk script bridge and
 * routes every link tap itself. Its own chrome client always stays installed. A client passed to
 * setWebChromeClient is kept as outerChromeClient and receives forwarded title, console and
 * progress callbacks. shouldOverrideUrlLoading posts EventBus events, opens app screens through
 * DeepLinkRouter, reloads own pages in place, or hands other URLs to the system. The values a page
 * reads over the bridge (token, appoint code, params) are set through this view's setters, which
 * forward them to the bridge object.
 */
package com.oblalix.jjk.utils.js;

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

import com.oblalix.jjk.api.HostConfig;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.event.LikeEvent;
import com.oblalix.jjk.utils.DeepLinkRouter;
import com.oblalix.jjk.utils.FormatUtil;
import com.oblalix.jjk.utils.LogUtils;

import io.rong.eventbus.EventBus;

public class JJKWebView extends WebView {

    public interface JJKWebViewTitleListener {
        void setWebPageTitle(String title);
    }
    public WebChromeClient outerChromeClient;
    /**
     * Passed to DeepLinkRouter for jjk: links; stays 1 unless setSource changes it.
     */
    private int source = 1;
    private JJKWebBus mJJKWebBus;
    /**
     * Kept for starting activities, dialling and deep-link routing from the client callbacks.
     */
    private Context context;

    public void setSource(int source) {
        this.source = source;
    }

    public JJKWebViewTitleListener mListener;

    public void setJJKWebViewTitleListener(JJKWebViewTitleListener listener) {
        this.mListener = listener;
    }

    public JJKWebView(Context context) {
        super(context);
        init(context);
    }

    public JJKWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JJKWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        mJJKWebBus = new JJKWebBus();
        // The token is copied once here. After the user's token changes, call setUserToken again,
        // or pages keep reading the old value.
        setUserToken();

        WebSettings settings = getSettings();

        // Every load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        String ua = getSettings().getUserAgentString();
        // Keeps the default user agent and appends a fixed suffix, so servers and scripts see
        // both.
        getSettings().setUserAgentString(ua + "_JiJianKangAppPlatform");
        getSettings().setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //针对 h5页面 页面缩放 和 滚动条 修改
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Maybe you don't need to set them to be true
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setTextZoom(100);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        String dbPath = "/data/data/" + context.getPackageName() + "/databases/";
        settings.setDatabasePath(dbPath);

        // Calls super directly. Going through the override would store mWebChromeClient as
        // outerChromeClient, and every forwarded callback would then call itself without end.
        super.setWebChromeClient(mWebChromeClient);

        setWebViewClient(mWebViewClient);

        // The bridge object becomes reachable from page script as the global jjk.
        addJavascriptInterface(mJJKWebBus, JJKWebBus.JJK_INTERFACE);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // A later call replaces the earlier outer client; only one is kept.
        outerChromeClient = client;
        super.setWebChromeClient(mWebChromeClient);
    }

    /**
     * Field initializers run after the superclass constructor returns and before init, so this is
     * non-null when init installs it.
     */
    JJkWebChromeClient mWebChromeClient = new JJkWebChromeClient();

    public class JJkWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);

            if (mListener != null) {
                mListener.setWebPageTitle(s);
            }

            if (outerChromeClient != null) {
                outerChromeClient.onReceivedTitle(webView, s);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.log("JS: " + consoleMessage.message());
            // With an outer client, its return value decides whether the message counts as
            // handled; the log line is written either way.
            return outerChromeClient != null ? outerChromeClient.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            if (outerChromeClient != null) {
                outerChromeClient.onProgressChanged(webView, i);
            }

        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location only where isOwnPage holds. The false means the grant is not
            // remembered, so every request is checked again.
            callback.invoke(origin, isOwnPage(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Checks run in order and the first match wins. A URL ending in like or unLike fires a
            // like event even on an own page, and such a jjk: URL never reaches handleJJKJs.
            // Matching is case-sensitive, so unLike does not hit the like test.
            if (url.startsWith("tel:")) {
                openCallByJs(url);
            } else if (url.endsWith("like")) {
                EventBus.getDefault().post(new LikeEvent(1));
            } else if (url.endsWith("unLike")) {
                EventBus.getDefault().post(new LikeEvent(2));
            } else if (url.startsWith("jjk:")) {
                handleJJKJs(url);
            } else if(url.startsWith("https://apiserver.jijiankang.cn/api-rest/jjk6.0/health_detail.html?id=")||(url.startsWith("https://apptest.jijiankang.cn/api-rest/jjk6.0/health_detail.html?id="))){
                DeepLinkRouter.openArticle(context,url);
            } else if (isOwnPage(url)) {
                view.loadUrl(url);
            } else {
                openExternal(url);
            }
            // Returning true for every URL stops the WebView's own navigation, so own pages load
            // only through the explicit loadUrl above.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load instead of proceeding.
            handler.cancel();
        }

    };

    @Deprecated
    public JJKWebBus getJJKWebBus() {
        return mJJKWebBus;
    }

    public void setUserToken(){
        if(mJJKWebBus != null){
            mJJKWebBus.setmToken(UserEntity.getInstance().getmToken());
        }
    }
    public void setAppointCode(String appointCode){
        if(mJJKWebBus != null){
            mJJKWebBus.setmAppointCode(appointCode);
        }
    }

    public void setParams(JJKJsParams params){
        if(mJJKWebBus != null){
            mJJKWebBus.setParams(params);
        }
    }

    // The app's own pages: the configured web host and jijiankang.cn. Links elsewhere open
    // outside the view and its bridge, and only these pages get the location.
    public static boolean isOwnPage(String url) {
        // URLs without a host, such as tel: links or relative paths, parse to a null host and give
        // false. The dotted suffix makes a.jijiankang.cn match and xjijiankang.cn fail.
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(HostConfig.getWebBaseUrl()).getHost())
                || host.equals("jijiankang.cn") || host.endsWith(".jijiankang.cn"));
    }

    private void openExternal(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the start work from a context that is not an activity. Failures such
            // as no app to handle the URL are swallowed, and the tap then does nothing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {}
    }

    private void openCallByJs(String url) {
        try {
            // Dialling failures are swallowed the same way, leaving the page as it was.
            FormatUtil.dialPhone(context, url);
        } catch (Exception e) {}
    }

    private void handleJJKJs(String url) {
        // Matches the word anywhere in the URL, so any jjk: link containing it posts the event and
        // skips the router.
        if (url.contains("openHealthManage")) {
            EventBus.getDefault().post(new JJKWebOpenHMEvent());
            return;
        }

        DeepLinkRouter.openJjkLink(context, url, source);
    }
}
