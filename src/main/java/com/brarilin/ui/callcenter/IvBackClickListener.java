/*
 * Passes a tap on the call centre's back arrow to the screen's left-button handler, onClickLeft.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** The call centre's back arrow (bound by CallCenterActivity$$ViewBinder). */
class IvBackClickListener extends DebouncingOnClickListener {

    private final CallCenterActivity target;

    IvBackClickListener(Object binder, CallCenterActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.onClickLeft();
    }
}
