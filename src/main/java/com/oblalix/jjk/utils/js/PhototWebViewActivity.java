/*
 * Shows a web page in a WebView, taking the URL from the launching intent's "url" extra, and lets
 * the page's file inputs be answered with a camera photo or an album pick. When the page opens a
 * file chooser, PhotoChromeClient stores the WebView's callback and shows PhotoPickerDialog. The
 * dialog's choices start the camera or the album through PhotoIntents, and onActivityResult passes
 * the returned Uri, or the prepared camera file Uri, back through deliverResult. The pending
 * callbacks are shared fields: each is answered once and then nulled, and resetCallbacks answers
 * null to any that is still pending. The back key steps through the page history before leaving
 * the screen.
 */
package com.oblalix.jjk.utils.js;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.oblalix.jjk.base.BaseActivity;

import java.io.File;

public class PhototWebViewActivity extends BaseActivity {
    private WebView webView;
    private TextView titleView;
    private ProgressBar progressBar;

    private String url;

    /**
     * Single-Uri file callback. It is answered and cleared in onActivityResult and resetCallbacks.
     */
    private ValueCallback<Uri> uploadCallback;

    /**
     * Pending multi-Uri callback from onShowFileChooser. The WebView expects exactly one
     * onReceiveValue reply per chooser request, even if that reply is null.
     */
    private ValueCallback<Uri[]> uploadCallbacks;

    private PhotoPickerDialog picker;

    /**
     * Request code passed to the camera launch in launchCamera, and matched in onActivityResult
     * and deliverResult.
     */
    private int pickRequestCode = 100;

    /**
     * Request code passed to the album launch in onPickFromAlbum.
     */
    private int captureRequestCode = 120;

    /**
     * Uri of photoFile that is handed to the camera. deliverResult falls back to it when the
     * camera returns no data.
     */
    private Uri cameraUri;

    private String urlKey = "url";

    /**
     * Camera output file in the external storage root, named with a millisecond count plus ".jpg".
     * A field initializer runs once per instance, so repeated shots in one activity reuse the same
     * path.
     */
    private File photoFile =
            new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis()
                    + ".jpg");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_webview);
        webView = (WebView)findViewById(R.id.webview);
        titleView = (TextView)findViewById(R.id.tv_topview_title);
        progressBar = (ProgressBar)findViewById(R.id.prgress_bar_gh);
        titleView.setText("预约挂号");
        // The page address is read from the intent extra named by urlKey.
        url = getIntent().getStringExtra(urlKey);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // File URLs may not read other files or cross-origin content, while the page keeps its own
        // file and content access.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        // The clients are set before loadUrl so that the first navigation and its progress already
        // pass through them.
        webView.setWebViewClient(new PhotoWebViewClient());
        webView.setWebChromeClient(new PhotoChromeClient());
        webView.loadUrl(url);
    }

    private class PhotoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
            }
            // Links starting with "tel" are handed to another app via ACTION_VIEW; for example,
            // "tel:123" opens the system's handler for phone numbers.
            if (url.trim().startsWith("tel")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else if (Uri.parse(url).getPort() == 808) {
                // 端口为 808 的链接交给外部打开
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } else {
                // All other links load inside this same WebView.
                view.loadUrl(url);
            }
            // Returning true tells the WebView that the URL was handled here, so it does not load
            // it a second time.
            return true;
        }
    }

    public class PhotoChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar is hidden only at exactly 100. Any lower value, such as a new load starting,
            // shows it again.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // The callback is stored before the dialog is shown so that onActivityResult and
            // resetCallbacks can answer it later.
            uploadCallbacks = filePathCallback;
            // The dialog is created once and reused, while its listener is replaced on every
            // chooser request.
            if (picker == null) {
                picker = new PhotoPickerDialog(PhototWebViewActivity.this);
            }
            picker.show(View.inflate(PhototWebViewActivity.this, R.layout.activity_photo_webview, null));
            picker.setListener(new PhotoPickerDialog.PickerListener() {
                @Override
                public void onTakePhoto() {
                    launchCamera();
                    picker.onDismiss();
                }

                @Override
                public void onPickFromAlbum() {
                    picker.onDismiss();
                    PhotoIntents.openAlbum(PhototWebViewActivity.this, captureRequestCode);
                }

                @Override
                public void onCancel() {
                    // Cancelling answers the pending callback with null, so the page can open its
                    // chooser again.
                    resetCallbacks();
                }
            });
            // Returning true claims the request, so every path must now answer the stored
            // callback.
            return true;
        }
    }

    private void launchCamera() {
        cameraUri = Uri.fromFile(photoFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", photoFile);
        }
        PhotoIntents.openCamera(this, cameraUri, pickRequestCode);
    }

    /**
     * Answers whichever callback is still pending with null (no file) and clears it, checking the
     * multi-Uri callback first. It does nothing when no callback is pending.
     */
    private void resetCallbacks() {
        if (uploadCallbacks != null) {
            uploadCallbacks.onReceiveValue(null);
            uploadCallbacks = null;
        } else if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean canGoBack = false;
        // The back key first steps back through the WebView history. Only when there is no history
        // left does it fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            canGoBack = true;
        } else {
            canGoBack = super.onKeyDown(keyCode, event);
        }
        return canGoBack;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 相机拍照返回
        if (requestCode == pickRequestCode) {
            // There is nothing to answer when no chooser is pending, for example when a result
            // arrives after resetCallbacks.
            if (uploadCallback == null && uploadCallbacks == null) {
                return;
            }
            // A cancelled result, or one with no data, becomes null for the single-Uri callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadCallbacks != null) {
                // deliverResult answers the multi-Uri callback, including the camera case where no
                // data comes back.
                deliverResult(requestCode, resultCode, intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }

        // 相册选择返回
        else if (requestCode == captureRequestCode) {
            if (uploadCallback == null && uploadCallbacks == null) {
                return;
            }
            Uri camera_result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadCallbacks != null) {
                deliverResult(requestCode, resultCode, intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(camera_result);
                uploadCallback = null;
            }
        }

        // 重置回调
        resetCallbacks();

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void deliverResult(int requestCode, int resultCode, Intent intent) {
        if (uploadCallbacks != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                // A camera given an output Uri may return no data, so the prepared cameraUri is
                // reported in its place.
                if (intent == null || (requestCode == pickRequestCode && intent.getDataString() == null
                        && intent.getClipData() == null)) {
                    results = new Uri[] {cameraUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // When both are present, the single data Uri replaces the clip list.
                    if (dataString != null) {
                        results = new Uri[] {Uri.parse(dataString)};
                    }
                }
            }
            uploadCallbacks.onReceiveValue(results);
            uploadCallbacks = null;
            // uploadCallbacks is already null at this point, so this call only answers the
            // single-Uri callback with null if that one is pending.
            resetCallbacks();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The clients are detached first so that no callback reaches the finishing activity. A
            // blank page and cleared history then release the loaded content before destroy.
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
            // Nulling the field makes any later call skip this block.
            webView = null;
        }
    }
}
