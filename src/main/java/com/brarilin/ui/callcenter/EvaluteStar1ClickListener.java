/*
 * Passes a tap on the rating's first star to the rating page, which decides what a one-star choice
 * does.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** Star 1 of the rating (bound by CallCenterEvaluteFg$$ViewBinder). */
class EvaluteStar1ClickListener extends DebouncingOnClickListener {

    private final CallCenterEvaluteFg target;

    EvaluteStar1ClickListener(Object binder, CallCenterEvaluteFg target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.OnClickStar1();
    }
}
