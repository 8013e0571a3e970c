/*
 * Every outcome of the doctor request first dismisses the pending message; success then opens a
 * private chat using the activity's doctor id and name, and failure or a network error shows a
 * notice on the activity.
 */
package com.brarilin.ui.discover;

import com.brarilin.middleware.net.NetCallback;
import com.brarilin.util.ToastUtil;
import com.oblalix.jjk.library.im.RongManager;

/** The doctor's reply to "health management": once the doctor is found, the chat with him opens. */
class DoctorCallback implements NetCallback {

    private final DoctorDetailActivity activity;

    DoctorCallback(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.dismissMessage();
        // A reply that arrives after the screen has begun closing opens no chat.
        if (!activity.isFinishing()) {
            RongManager.startPrivateChat(activity, activity.doctor.getDoctorId(), activity.doctor.getDoctorName(), false);
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.dismissMessage();
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.dismissMessage();
        ToastUtil.showNetError(activity, null, false);
    }
}
