/*
 * Handles the reply to an unfollow request. Each outcome first closes the ToastUtil message;
 * success marks the doctor as not followed and refreshes the icon.
 */
package com.brarilin.ui.discover;

import com.brarilin.middleware.net.NetCallback;
import com.brarilin.util.ToastUtil;

/** Reply to the follow button: once done, the user no longer follows the doctor. */
class CancelFavoriteCallback implements NetCallback {

    private final DoctorDetailActivity activity;

    CancelFavoriteCallback(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.dismissMessage();
        // The flag is cleared before updateCollectIcon, so the icon shows the new state.
        activity.favInfo.setFavorited(false);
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
