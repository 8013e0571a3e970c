/*
 * Passes a tap on the rating's fourth star to the rating page, which decides what a four-star
 * choice does.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** Star 4 of the rating (bound by CallCenterEvaluteFg$$ViewBinder). */
class EvaluteStar4ClickListener extends DebouncingOnClickListener {

    private final CallCenterEvaluteFg target;

    EvaluteStar4ClickListener(Object binder, CallCenterEvaluteFg target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.OnClickStar4();
    }
}
