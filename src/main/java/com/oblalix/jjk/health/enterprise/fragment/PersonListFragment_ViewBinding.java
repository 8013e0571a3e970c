/*
 * Looks up the refresh layout and the recycler view by id in the fragment's inflated view and
 * assigns them to its fields; unbind nulls those fields and the stored target.
 */
package com.oblalix.jjk.health.enterprise.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonListFragment_ViewBinding implements Unbinder {
    private PersonListFragment target;

    public PersonListFragment_ViewBinding(PersonListFragment target, View source) {
        this.target = target;

        target.smRefresh = Utils.findRequiredViewAsType(source, R.id.sm_refresh, "field 'smRefresh'", SmartRefreshLayout.class);
        target.ryclcer = Utils.findRequiredViewAsType(source, R.id.ryclcer, "field 'ryclcer'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonListFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.smRefresh = null;
        target.ryclcer = null;
    }
}
