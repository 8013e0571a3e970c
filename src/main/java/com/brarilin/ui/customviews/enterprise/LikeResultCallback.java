package com.brarilin.ui.customviews.enterprise;

import com.brarilin.middleware.net.NetCallback;
import com.brarilin.middleware.utils.ToastUtils;

/** Reply to liking a group: the view already shows the like; a refusal shows its reason. */
class LikeResultCallback implements NetCallback {

    private final TodayMyGroupDataView target;

    LikeResultCallback(TodayMyGroupDataView target) {
        this.target = target;
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(target.getContext(), msg);
    }
}
