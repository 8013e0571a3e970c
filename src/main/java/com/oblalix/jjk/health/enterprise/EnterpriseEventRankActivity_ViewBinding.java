/*
 * Wires the rank screen's views to EnterpriseEventRankActivity. The constructor finds the title
 * text, the list, the refresh container and the empty-state view in the given root view, casts
 * each to its field type and stores it in the activity, and unbind sets those fields back to null.
 * Binding has to happen before any of those fields is used.
 */
package com.oblalix.jjk.health.enterprise;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnterpriseEventRankActivity_ViewBinding implements Unbinder {
    private EnterpriseEventRankActivity target;

    public EnterpriseEventRankActivity_ViewBinding(EnterpriseEventRankActivity target, View source) {
        this.target = target;

        target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_enterprise_event_bank, "field 'scRefresh'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        EnterpriseEventRankActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTopviewTitle = null;
        target.mRecyclerView = null;
        target.scRefresh = null;
        target.mEmptyView = null;
    }
}
