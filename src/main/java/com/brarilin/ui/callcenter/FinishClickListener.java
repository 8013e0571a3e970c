/*
 * Passes a tap on the call centre's finish button to the call centre screen, which decides what
 * finishing does.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** The call centre's finish button (bound by CallCenterActivity$$ViewBinder). */
class FinishClickListener extends DebouncingOnClickListener {

    private final CallCenterActivity target;

    FinishClickListener(Object binder, CallCenterActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.onFinishClick();
    }
}
