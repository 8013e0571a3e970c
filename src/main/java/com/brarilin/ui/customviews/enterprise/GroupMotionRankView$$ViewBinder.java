/*
 * ButterKnife binder for GroupMotionRankView. bind looks up the rank and state text views by id,
 * casts them into the target's fields and attaches a click listener to the rank text. unbind sets
 * both fields back to null.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class GroupMotionRankView$$ViewBinder<T extends GroupMotionRankView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.group_rank_tv, "field 'groupRankTv' and method 'onClick'");
        target.groupRankTv = finder.castView(view, R.id.group_rank_tv, "field 'groupRankTv'");
        // The listener goes on the view found for group_rank_tv, the only view this binder makes
        // clickable.
        view.setOnClickListener(new GroupMotionRankClickListener(this, target));
        target.rankStateTv = finder.castView(finder.findRequiredView(source, R.id.rank_state_tv, "field 'rankStateTv'"), R.id.rank_state_tv, "field 'rankStateTv'");
    }

    @Override public void unbind(T target) {
        target.groupRankTv = null;
        target.rankStateTv = null;
    }
}
