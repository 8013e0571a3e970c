/*
 * Passes a tap on the rating's submit button to the rating page, which sends the chosen rating.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** Sends the rating (bound by CallCenterEvaluteFg$$ViewBinder). */
class EvaluteSubmitClickListener extends DebouncingOnClickListener {

    private final CallCenterEvaluteFg target;

    EvaluteSubmitClickListener(Object binder, CallCenterEvaluteFg target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.OnClickSubmit();
    }
}
