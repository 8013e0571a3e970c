/*
 * Shows one pushed message from the "content" intent extra, a JSON object with optional text and
 * url. Text wins and is shown as plain text. Otherwise an http or https url is loaded in a
 * WebView, and anything else, including content that fails to parse, closes the screen at once.
 */
package com.brarilin.ui.usercenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.oblalix.jjk.R;
import com.brarilin.ui.BaseActivity;

import org.json.JSONObject;

/**
 * 消息推送的详细界面
 *
 */

public class UserCenterNotificationDetailActivity extends BaseActivity implements View.OnClickListener {


    TextView contentText;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_notification_detail);
        contentText = (TextView) findViewById(R.id.textview);
        webView = (WebView)findViewById(R.id.webview);
        ((TextView) findViewById(R.id.tv_topview_title)).setText(R.string.notification_detail);

        String messageContent = getIntent().getStringExtra("content");
        try{
            // Content that is not a JSON object makes this throw, and the catch below closes the
            // screen.
            JSONObject object = new JSONObject(messageContent);
            final String text = object.optString("text","");
            final String url = object.optString("url","");

            // When both keys are set, only the text shows and the url is ignored.
            if(!TextUtils.isEmpty(text)){
                contentText.setText(text);
                contentText.setVisibility(View.VISIBLE);
            }else if(isWebUrl(url)){
                // A wide viewport with overview mode fits the page to the screen width; JavaScript
                // is on and may open windows.
                WebSettings settings = webView.getSettings();
                settings.setLoadWithOverviewMode(true);
                settings.setUseWideViewPort(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setJavaScriptEnabled(true);

                // A plain WebViewClient keeps link navigation inside this view.
                webView.setWebViewClient(new WebViewClient());
                webView.setWebChromeClient(new WebChromeClient());
                webView.loadUrl(url);
                webView.setVisibility(View.VISIBLE);
            }else{
                finish();
            }
        }catch (Exception ex){
            finish();
        }
    }

    /**
     * True only for a non-empty url whose scheme is http or https in any letter case; a mailto or
     * file url returns false.
     */
    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
