/*
 * Binds GroupListFragment's SmartRefreshLayout and RecyclerView fields by resource id when
 * constructed, and nulls both in unbind, which throws IllegalStateException if called a second
 * time.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.view.View;

import android.support.v7.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class GroupListFragment_ViewBinding implements Unbinder {
    private GroupListFragment target;

    public GroupListFragment_ViewBinding(final GroupListFragment target, View source) {
        this.target = target;
        // Both lookups are required: a missing sm_refresh or ryclcer id, or a view of a different
        // class, throws IllegalStateException here.
        target.smRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'smRefresh'", SmartRefreshLayout.class);
        target.ryclcer = Utils.findRequiredViewAsType(source, R.id.ryclcer, "field 'ryclcer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GroupListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.smRefresh = null;
        target.ryclcer = null;
    }
}
