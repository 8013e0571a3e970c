/*
 * Binds the title, list, refresh layout and empty view fields of EnterpriseEventGroupRankActivity
 * to the views under a source view. Construction fails if any required id is missing or has the
 * wrong view type. No click listeners are attached, so unbind only clears these fields.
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

public class EnterpriseEventGroupRankActivity_ViewBinding implements Unbinder {

    private EnterpriseEventGroupRankActivity target;


    public EnterpriseEventGroupRankActivity_ViewBinding(EnterpriseEventGroupRankActivity target, View source) {
        this.target = target;

        target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_enterprise_event_bank, "field 'scRefresh'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_list, "field 'mEmptyView'", EmptyView.class);


    }

    @Override
    public void unbind() {
        EnterpriseEventGroupRankActivity target = this.target;
        // A second unbind finds target already null and throws, so cleanup runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTopviewTitle = null;
        target.mRecyclerView = null;
        target.scRefresh = null;
        target.mEmptyView = null;
    }

}
