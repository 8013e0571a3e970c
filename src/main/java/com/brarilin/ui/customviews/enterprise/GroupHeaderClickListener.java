package com.brarilin.ui.customviews.enterprise;

import android.view.View;

import butterknife7.internal.DebouncingOnClickListener;

/** Opens the event's page from its logo (bound by GroupHeaderView$$ViewBinder). */
class GroupHeaderClickListener extends DebouncingOnClickListener {

    private final GroupHeaderView target;

    GroupHeaderClickListener(Object binder, GroupHeaderView target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick();
    }
}
