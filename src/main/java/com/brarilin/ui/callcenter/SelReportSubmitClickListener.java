/*
 * Passes a tap on the report page's submit button to that page, whose OnClickSubmit sends the call
 * request.
 */
package com.brarilin.ui.callcenter;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** Sends the call request (bound by CallCenterSelReportFg$$ViewBinder). */
class SelReportSubmitClickListener extends DebouncingOnClickListener {

    private final CallCenterSelReportFg target;

    SelReportSubmitClickListener(Object binder, CallCenterSelReportFg target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.OnClickSubmit();
    }
}
