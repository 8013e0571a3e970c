/*
 * Handles the reply to a follow request. Each outcome first closes the ToastUtil message; success
 * marks the doctor as followed and refreshes the icon.
 */
package com.brarilin.ui.discover;

import com.brarilin.middleware.net.NetCallback;
import com.brarilin.util.ToastUtil;

/** Reply to the follow button: once done, the user now follows the doctor. */
class AddFavoriteCallback implements NetCallback {

    private final DoctorDetailActivity activity;

    AddFavoriteCallback(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.dismissMessage();
        // The flag is set before updateCollectIcon, so the icon shows the new state.
        activity.favInfo.setFavorited(true);
        activity.updateCollectIcon();
    }

    @Override
    public void onFailure(String msg) {
        // On a refusal, the server's reason is shown and the follow state stays unchanged.
        ToastUtil.dismissMessage();
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.dismissMessage();
        ToastUtil.showNetError(activity, null, false);
    }
}
