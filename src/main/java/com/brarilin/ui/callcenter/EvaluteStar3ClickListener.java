/*
 * Passes a tap on the rating's third star to the rating page, which decides what a three-star
 * choice does.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** Star 3 of the rating (bound by CallCenterEvaluteFg$$ViewBinder). */
class EvaluteStar3ClickListener extends DebouncingOnClickListener {

    private final CallCenterEvaluteFg target;

    EvaluteStar3ClickListener(Object binder, CallCenterEvaluteFg target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.OnClickStar3();
    }
}
