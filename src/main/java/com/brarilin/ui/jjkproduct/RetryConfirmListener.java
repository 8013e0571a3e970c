package com.brarilin.ui.jjkproduct;

import android.view.View;

/** "Pay again" of the failed-payment dialog: the dialog closes and the payment starts over. */
class RetryConfirmListener implements View.OnClickListener {

    private final JJKPayFragment fragment;

    RetryConfirmListener(JJKPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
        fragment.onPayClick();
    }
}
