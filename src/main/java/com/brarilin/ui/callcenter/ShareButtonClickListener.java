/*
 * Passes a tap on the call centre's share button to the call centre screen, which handles the
 * sharing.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** The call centre's share button (bound by CallCenterActivity$$ViewBinder). */
class ShareButtonClickListener extends DebouncingOnClickListener {

    private final CallCenterActivity target;

    ShareButtonClickListener(Object binder, CallCenterActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.onClickShareButton();
    }
}
