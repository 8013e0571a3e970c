package com.brarilin.ui.customviews.enterprise;

import com.oblalix.jjk.health.enterprise.view.LikeView;

/** A tap on the like icon likes the shown group. */
class LikeClickListener implements LikeView.OnImageViewClickListener {

    private final TodayMyGroupDataView target;

    LikeClickListener(TodayMyGroupDataView target) {
        this.target = target;
    }

    @Override
    public void onLike() {
        target.likeGroup();
    }
}
