/*
 * Passes a tap on the pay button to the consultation's pay page, whose OnPayRequest starts the
 * payment.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** Pays for the consultation (bound by CallCenterPayFg$$ViewBinder). */
class PaySubmitClickListener extends DebouncingOnClickListener {

    private final CallCenterPayFg target;

    PaySubmitClickListener(Object binder, CallCenterPayFg target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.OnPayRequest();
    }
}
