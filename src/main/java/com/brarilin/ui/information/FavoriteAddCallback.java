/*
 * Every outcome of the collect request first dismisses the loading indicator. Only success marks
 * the article collected and refreshes the icon; failure shows the server's message and a network
 * error shows the network notice, so the state stays unchanged.
 */
package com.brarilin.ui.information;

import com.brarilin.middleware.net.NetCallback;
import com.brarilin.util.ToastUtil;

/** Reply to the collect button: once done, the article is collected. */
class FavoriteAddCallback implements NetCallback {

    private final InformationDetailActivity activity;

    FavoriteAddCallback(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.dismissLoading();
        activity.favorite.setFavorited(true);
        activity.updateCollectIcon();
    }

    @Override
    public void onFailure(String msg) {
        ToastUtil.dismissLoading();
        ToastUtil.showToast(activity, msg);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.dismissLoading();
        ToastUtil.showNetError(activity, null, false);
    }
}
