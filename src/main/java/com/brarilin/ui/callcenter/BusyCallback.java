package com.brarilin.ui.callcenter;

import com.oblalix.jjk.widget.dialog.ConfirmDialog;

/**
 * The "doctors are busy" dialog of a timed-out call: either answer takes the user back to the
 * report selection, where a new call can be made.
 */
class BusyCallback implements ConfirmDialog.ConfirmDialogListener {

    private final CallCenterWaitDoctorFg fragment;

    BusyCallback(CallCenterWaitDoctorFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.switchFragment(new CallCenterSelReportFg());
    }

    @Override
    public void onCancel() {
        fragment.switchFragment(new CallCenterSelReportFg());
    }
}
