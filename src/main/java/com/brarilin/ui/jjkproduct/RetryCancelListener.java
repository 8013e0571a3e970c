package com.brarilin.ui.jjkproduct;

import android.view.View;

/** "Cancel" of the failed-payment dialog: the dialog closes. */
class RetryCancelListener implements View.OnClickListener {

    private final JJKPayFragment fragment;

    RetryCancelListener(JJKPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}
