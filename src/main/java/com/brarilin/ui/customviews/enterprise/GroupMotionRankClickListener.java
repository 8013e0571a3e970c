/*
 * Passes a tap on the groups' ranking view to that view's onClick, which opens the ranking.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** Opens the groups' ranking (bound by GroupMotionRankView$$ViewBinder). */
class GroupMotionRankClickListener extends DebouncingOnClickListener {

    private final GroupMotionRankView target;

    GroupMotionRankClickListener(Object binder, GroupMotionRankView target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The debouncing base class calls this in place of onClick.
        target.onClick();
    }
}
