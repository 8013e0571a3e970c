package com.brarilin.ui.medicalrecord;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page of the stored medical report (the whole report or one item's page, a file path in the
 * EXTRA_URL argument) shown over the report summary. The back key first goes back in the page's
 * own history, then leaves the page.
 */
public class BackKeyHandler extends BaseFragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        String path = getArguments() == null ? null : getArguments().getString(MedicalRecordActivity.EXTRA_URL);
        if (path != null) {
            webView.loadUrl("file://" + path);
        }
        return webView;
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        return true;
    }
}
