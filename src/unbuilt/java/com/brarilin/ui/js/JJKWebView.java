/*
 * A WebView subclass that routes every link itself: tel: links go to the dialer helper, jjk: links
 * become an event or an in-app jump, links that isOwnPage accepts load here, and all others go to
 * an external ACTION_VIEW intent. init configures the settings, installs the internal chrome and
 * view clients, and exposes a JJKWebBus to page scripts. The overridden setWebChromeClient keeps
 * the internal client installed and stores the caller's client, which receives title, console and
 * progress callbacks. The token, appoint code and params setters write through to that bus.
 */
package com.brarilin.ui.js;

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

import com.brarilin.entity.UserEntity;
import com.brarilin.middleware.utils.CalorieFormatter;
import com.brarilin.middleware.utils.JumpUtils;
import com.brarilin.middleware.utils.LogUtils;

import io.rong.eventbus.EventBus;

public class JJKWebView extends WebView {
    private final static String TAG="JJKWebView";

    private Context context;
    private JJKWebViewTitleListener mListener;
    private JJKWebBus mJJKWebBus;
    /**
     * Passed to JumpUtils.jump for jjk: links; it stays 1 until setSource changes it.
     */
    private int source = 1;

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

    public void setJJKWebViewTitleListener(JJKWebViewTitleListener listener) {
        mListener = listener;
    }

    public void setSource(int source) {
        this.source = source;
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Prefix checks run in order, so a tel: or jjk: URL never reaches isOwnPage.
            if (url.startsWith("tel:")) {
                openCallByJs(url);
            }else if (url.startsWith("jjk:")) {
                handleJJKJs(url);
            }else if (com.oblalix.jjk.utils.js.JJKWebView.isOwnPage(url)) {
                view.loadUrl(url);
            }else {
                openExternal(url);
            }
            // Returning true in every branch stops the default load, so a URL loads here only
            // through the explicit view.loadUrl call.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling rejects the load on any SSL error, whatever its kind.
            handler.cancel();
        }
    };

    // Links to other sites than the app's own pages open outside the view and its bridge.
    private void openExternal(String url) {
        // Exceptions from startActivity, such as having no app for the URI, are dropped without a
        // message.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The flag lets the start work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {}
    }

    private void init(Context context) {
        this.context = context;
        mJJKWebBus = new JJKWebBus();
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);

        settings.setAppCacheEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        // MIXED_CONTENT_COMPATIBILITY_MODE exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);  //设置local storage
        settings.setDatabaseEnabled(true);  //设置 Web SQL Database
        // The database path is built from the package name, for example
        // /data/data/<package>/databases/.
        settings.setDatabasePath("/data/data/" + context.getPackageName() + "/databases/");


        //分别设置各自监听器
        super.setWebChromeClient(mWebChromeClient);
        setWebViewClient(mWebViewClient);
        // Page scripts reach the bus as the global object jjk.
        addJavascriptInterface(mJJKWebBus,"jjk");
    }

    private WebChromeClient outerChromeClient;//client set from outside this class
    @Override
    public void setWebChromeClient(WebChromeClient client){
        // Reinstalling the internal client keeps the title listener and logging working after an
        // outside call.
        outerChromeClient=client;
        super.setWebChromeClient(mWebChromeClient); //keep the internal client, it forwards to the outer one
    }

    /**
     * Field initializers run before any constructor body calls init, so both clients already exist
     * when init installs them.
     */
    private WebChromeClient mWebChromeClient = new JJkWebChromeClient();
    class JJkWebChromeClient extends WebChromeClient{
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
            if (null != mListener) {
                mListener.setWebPageTitle(s);
            }
            if(null!=outerChromeClient){
                outerChromeClient.onReceivedTitle(webView,s);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.log(TAG, "JS: " + consoleMessage.message());
            // With an outer client set, its return value decides whether the console message
            // counts as handled.
            if(null!=outerChromeClient)
                return outerChromeClient.onConsoleMessage(consoleMessage);
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(null!=outerChromeClient)
                outerChromeClient.onProgressChanged(view,newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissions.Callback callback) {
            // Every geolocation request is denied, and retain false keeps the answer from being
            // remembered.
            callback.invoke(s, false, false);
            super.onGeolocationPermissionsShowPrompt(s, callback);
        }
    }


    @Deprecated
    public JJKWebBus getJJKWebBus() {
        return mJJKWebBus;
    }

    public void setUserToken() {
        if (mJJKWebBus != null) {
            // The token is read from UserEntity at call time, so a later token change needs
            // another call.
            mJJKWebBus.setmToken(UserEntity.getInstance().getmToken());
        }
    }

    public void setAppointCode(String appointCode) {
        if (mJJKWebBus != null) {
            mJJKWebBus.setmAppointCode(appointCode);
        }
    }

    public void setParams(JJKJsParams jjkJsParams) {
        if (mJJKWebBus != null) {
            mJJKWebBus.setParams(jjkJsParams);
        }
    }

    public interface JJKWebViewTitleListener {
        public void setWebPageTitle(String title);
    }

    /**
     * 通过tel:链接打电话
     */
    final void openCallByJs(String url) {
        try {
            // The whole tel: URL is passed on, and any failure to dial is ignored.
            CalorieFormatter.callPhone(context,url);
        } catch (Exception e) {
            // 无法拨号时忽略
        }

    }

    /**
     * 处理jjk-Js之间的交互
     */
    final void handleJJKJs(String url) {
        // A jjk: URL containing openHealthManage anywhere posts an event instead of jumping, and
        // source plays no part.
        if (url.contains("openHealthManage")) {
            EventBus.getDefault().post(new JJKWebOpenHMEvent());
        } else {
            JumpUtils.jump(context, url, source);
        }
    }
}
