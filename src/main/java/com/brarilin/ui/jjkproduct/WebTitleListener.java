package com.brarilin.ui.jjkproduct;

import android.text.TextUtils;

import com.oblalix.jjk.utils.js.JJKWebView;

/** The query result page is named by the report page it shows. */
class WebTitleListener implements JJKWebView.JJKWebViewTitleListener {

    private final ProductQueryResultFragment fragment;

    WebTitleListener(ProductQueryResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setWebPageTitle(String title) {
        if (!TextUtils.isEmpty(title) && fragment.isAdded()) {
            fragment.setTitle(title);
        }
    }
}
