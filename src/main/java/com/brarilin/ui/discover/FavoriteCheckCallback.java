package com.brarilin.ui.discover;

import com.brarilin.middleware.net.NetCallback;

/** Whether the user follows the doctor: the follow button shows the answer. */
class FavoriteCheckCallback implements NetCallback {

    private final DoctorDetailActivity activity;

    FavoriteCheckCallback(DoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.favInfo.setFavorited("true".equalsIgnoreCase(result) || "1".equals(result));
        activity.updateCollectIcon();
    }
}
