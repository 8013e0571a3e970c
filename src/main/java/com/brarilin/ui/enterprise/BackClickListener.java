package com.brarilin.ui.enterprise;

import android.view.View;

/** The enterprise web page's back: the page before it while there is one, else the screen closes. */
class BackClickListener implements View.OnClickListener {

    private final EnterpriseWebViewActivity activity;

    BackClickListener(EnterpriseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
            if (activity.urlHistory.size() > 1) {
                activity.urlHistory.remove(activity.urlHistory.size() - 1);
            }
            if (activity.history.size() > 1) {
                activity.history.remove(activity.history.size() - 1);
                activity.titleView.setText(activity.history.get(activity.history.size() - 1));
            }
        } else {
            activity.finish();
        }
    }
}
