package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** Back to the home page after rating (bound by CallCenterEvaluteDoneFg$$ViewBinder). */
class GoHomeClickListener extends DebouncingOnClickListener {

    private final CallCenterEvaluteDoneFg target;

    GoHomeClickListener(Object binder, CallCenterEvaluteDoneFg target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.OnClickGoHome();
    }
}
