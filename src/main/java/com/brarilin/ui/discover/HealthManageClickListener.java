/*
 * Debounced click target for the health management button: each accepted click is forwarded to the
 * activity's onHealthManageClick, and the binder argument is not kept.
 */
package com.brarilin.ui.discover;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** The doctor's "health management" button (bound by DoctorDetailActivity$$ViewBinder). */
class HealthManageClickListener extends DebouncingOnClickListener {

    private final DoctorDetailActivity target;

    HealthManageClickListener(Object binder, DoctorDetailActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onHealthManageClick();
    }
}
