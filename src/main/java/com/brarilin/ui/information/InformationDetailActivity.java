package com.brarilin.ui.information;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.brarilin.model.FavoriteInfo;
import com.brarilin.entity.ShareEntity;
import com.brarilin.util.AppLog;
import com.brarilin.util.ShareHelper;
import com.brarilin.util.ToastUtil;
import com.brarilin.middleware.net.ApiClient;
import com.brarilin.ui.BaseActivity;

/**
 * information detail activity
 * 
 */
public class InformationDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = "InformationDetailActivity";

    /**
     * Extra keys shared by createIntent and onCreate; both sides must use the same constants.
     */
    private static final String PARA_ID = "id";

    private static final String PARA_URL = "url";

    private static final String PARA_TITLE = "title";

    private static final String PARA_FAV = "is_fav";

    ImageView collectButton;

    /**
     * Stays null when no id was passed; every use of it or of collectButton is guarded on that.
     */
    FavoriteInfo favorite;

    String infoId;

    String url;

    String title;

    WebView webView;

    View loadingView;

    View failView;

    public static Intent createIntent(Context context, String id,
            String url, String title, boolean isFav) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets callers start this screen from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, InformationDetailActivity.class);
        intent.putExtra(PARA_ID, id);
        intent.putExtra(PARA_URL, url);
        intent.putExtra(PARA_TITLE, title);
        intent.putExtra(PARA_FAV, isFav);
        return intent;
    }

    /**
     * Convenience overload that opens the page as not yet collected.
     */
    public static Intent createIntent(Context context, String id,
            String url, String title) {
        return createIntent(context, id, url, title, false);
    }

    @Override
    protected void onDestroy() {
        // Posts the final favorite state on destroy so subscribers can update; nothing is posted
        // for pages without an id.
        if (favorite != null) {
            de.greenrobot.event.EventBus.getDefault().post(favorite);
        }

        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        setContentView(R.layout.information_detail);

        webView = (WebView) findViewById(R.id.webview);
        failView = findViewById(R.id.fail_layout);
        loadingView = findViewById(R.id.spinner);

        TextView titleTextView = (TextView) findViewById(R.id.tv_topview_title);
        // The title bar is left empty; the title extra is only used as the share description.
        titleTextView.setText(null);

        View shareBtn = findViewById(R.id.iv_share_button);
        shareBtn.setOnClickListener(this);
        shareBtn.setVisibility(View.VISIBLE);

        Intent intent = getIntent();

        // collect button
        infoId = intent.getStringExtra(PARA_ID);
        boolean isFav = intent.getBooleanExtra(PARA_FAV, false);
        // The collect button is wired and shown only for pages with an id; otherwise collectButton
        // stays null.
        if (!TextUtils.isEmpty(infoId)) {
            collectButton = (ImageView) findViewById(R.id.iv_collect_button);
            collectButton.setOnClickListener(this);
            collectButton.setVisibility(View.VISIBLE);

            favorite = new FavoriteInfo(infoId, isFav);
            updateCollectIcon();

            // load favorite detail
            ApiClient.getInstance().loadFavoriteDetail(favorite.id,
                    new DetailLoadCallback(this));
        }

        url = intent.getStringExtra(PARA_URL);
        title = intent.getStringExtra(PARA_TITLE);
        AppLog.d(TAG, "onCreate, mUrl = " + url);

        if (!TextUtils.isEmpty(url) && !url.startsWith("http://")
                && !(url.startsWith("https://"))) {
            url = "http://" + url;
        }

        // JavaScript and wide-viewport settings and the page clients are only set up when there is
        // a url; otherwise the failure view is shown and nothing loads.
        if (!TextUtils.isEmpty(url)) {
            WebSettings settings = webView.getSettings();
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new PageWebViewClient());
            webView.setWebChromeClient(new ProgressChromeClient());
            findViewById(R.id.enter_refresh).setOnClickListener(
                    new RetryClickListener(this));
            loadUrl(url);
        } else {
            showError();
        }

    }

    @Override
    public void goBack(View view) {
        // Steps back through the WebView history first and only leaves the screen when there is no
        // page to return to.
        if (webView != null && webView.canGoBack()) {
            try {
                webView.goBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * update collect button state
     */
    final void updateCollectIcon() {
        // Skips the update when there is no id, since collectButton was never looked up in that
        // case.
        if (favorite != null && !TextUtils.isEmpty(favorite.id)) {
            if (favorite.collected) {
                collectButton.setImageResource(R.drawable.titlebar_collected);
            } else {
                collectButton.setImageResource(R.drawable.titlebar_collect);
            }
        }
    }

    final void loadUrl(final String url) {
        AppLog.d(TAG, "openUrl, url = " + url);
        if (TextUtils.isEmpty(url)) {
            showError();
        }

        // Chooses the separator by whether a query already exists: page?id=3 becomes
        // page?id=3&mode=noshare, page becomes page?mode=noshare.
        String url2open;
        if (url.contains("?"))
            url2open = url + "&mode=noshare";
        else
            url2open = url + "?mode=noshare";

        webView.loadUrl(url2open);
        AppLog.d(TAG, "openUrl, real url to open = " + url2open);
    }

    /**
     * Set by the error callbacks and cleared in onPageStarted; read by both clients before
     * revealing the page.
     */
    boolean loadFailed;

    class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView arg0, int arg1) {
            try {
                // Reveals the page once progress passes 80, before onPageFinished, unless an error
                // was reported for this load.
                if (arg1 > 80 && !loadFailed) {
                    showWebView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
            AppLog.d(TAG, "onPageStarted, url = " + arg1);

            // show loading bar
            loadFailed = false;
            showLoading();
        }

        @Override
        public void onPageFinished(WebView arg0, String arg1) {
            AppLog.d(TAG, "onPageFinished, url = " + arg1);

            if (!loadFailed)
                showWebView();

        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            AppLog.d(TAG, "onReceivedError, failingURL = " + failingUrl);

            loadFailed = true;
            showError();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                SslError error) {
            // The default WebViewClient handling cancels the load, after which the failure view is
            // shown.
            super.onReceivedSslError(view, handler, error);

            AppLog.d(TAG, "onReceivedSslError");

            loadFailed = true;
            showError();
        }

    }

    private void showWebView() {
        setViewVisibility(true, false, false);
    }

    private void showLoading() {
        setViewVisibility(false, true, false);
    }

    private void showError() {
        setViewVisibility(false, false, true);
    }

    /**
     * Each helper passes exactly one true flag, so only one of the three views is visible at a
     * time.
     */
    private void setViewVisibility(boolean wv, boolean load, boolean failed) {
        webView.setVisibility(wv ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(load ? View.VISIBLE : View.GONE);
        failView.setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_share_button) {
            // Built from the stored url, which never carries mode=noshare; ro=wx is appended with
            // the same ? or & rule, and an empty url is shared unchanged.
            String shareUrl = url;
            if (!TextUtils.isEmpty(shareUrl)) {
                if (shareUrl.contains("?")) {
                    shareUrl += "&ro=wx";
                } else {
                    shareUrl += "?ro=wx";
                }
            }

            ShareEntity shareEntity = new ShareEntity();
            shareEntity.title = getString(R.string.app_name);
            shareEntity.description = title;
            shareEntity.url = shareUrl;
            shareEntity.drawableId = R.drawable.info_share_icon;

            ShareHelper.share(this, shareEntity);
        } else if (v.getId() == R.id.iv_collect_button) {
            // Ignores clicks when the page has no id to collect.
            if (favorite == null || TextUtils.isEmpty(favorite.id)) {
                return;
            }
            // The request depends on the current state: collected items are cancelled by id array,
            // others are added; a loading dialog is shown while it runs.
            if (favorite.collected) {
                // user cancel favorite information
                final String cancelMessage = getString(R.string.dialog_collecting_cancel);
                ToastUtil.showLoading(this, cancelMessage);
                ApiClient.getInstance().cancelFavorites(new String[] { favorite.id },
                        new FavoriteCancelCallback(this));
            } else {
                // user pick favorite information
                final String cacheMessage = getString(R.string.dialog_collecting);
                ToastUtil.showLoading(this, cacheMessage);
                ApiClient.getInstance().addFavorite(favorite.id,
                        new FavoriteAddCallback(this));
            }
        }
    }
}
