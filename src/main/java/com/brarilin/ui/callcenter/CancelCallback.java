package com.brarilin.ui.callcenter;

import com.brarilin.middleware.net.NetCallback;
import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.R;

/**
 * Reply to cancelling the waiting call: once cancelled, the user is back at the report
 * selection; otherwise the reason is shown and the wait goes on.
 */
class CancelCallback implements NetCallback {

    private final CallCenterWaitDoctorFg fragment;

    CancelCallback(CallCenterWaitDoctorFg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        if (fragment.isAdded()) {
            ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.callcenter_taskcanceled));
            fragment.switchFragment(new CallCenterSelReportFg());
        }
    }

    @Override
    public void onFailure(String msg) {
        if (fragment.isAdded()) {
            ToastUtil.showToast(fragment.getActivity(), msg);
        }
    }

    @Override
    public void onNetworkError() {
        if (fragment.isAdded()) {
            ToastUtil.showNetError(fragment.getActivity(), null, false);
        }
    }
}
