/*
 * Assigns the fragment's list, refresh layout and empty view fields from views found by id in the
 * inflated root, and sets all three back to null on unbind.
 */
package com.oblalix.jjk.user.order.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderClassificationFragment_ViewBinding implements Unbinder {
    private OrderClassificationFragment target;

    public OrderClassificationFragment_ViewBinding(OrderClassificationFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and gives the field
        // name in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_order_fragment, "field 'scRefresh'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_order_list, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        OrderClassificationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind throw.
        this.target = null;

        target.mRecyclerView = null;
        target.scRefresh = null;
        target.mEmptyView = null;
    }
}
