/*
 * Debounced click target for the back arrow: each accepted click calls the search screen's
 * onClickLeft, and the binder argument is not kept.
 */
package com.brarilin.ui.healthhouse;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** The health-house screen's back arrow (bound by HHSearchPedometerActivity$$ViewBinder). */
class BackClickListener extends DebouncingOnClickListener {

    private final HHSearchPedometerActivity target;

    BackClickListener(Object binder, HHSearchPedometerActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClickLeft();
    }
}
