/*
 * Passes a tap on the share button of the finished rating page to that page, whose shareDoctor
 * does the sharing.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** Shares the rated doctor (bound by CallCenterEvaluteDoneFg$$ViewBinder). */
class ShareEvaluteClickListener extends DebouncingOnClickListener {

    private final CallCenterEvaluteDoneFg target;

    ShareEvaluteClickListener(Object binder, CallCenterEvaluteDoneFg target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.shareDoctor();
    }
}
