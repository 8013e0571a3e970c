package com.brarilin.ui.information;

import android.view.View;

/** The failed page's retry button loads the article again. */
class RetryClickListener implements View.OnClickListener {

    private final InformationDetailActivity activity;

    RetryClickListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadUrl(activity.url);
    }
}
