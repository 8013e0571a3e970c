/*
 * Assigns the fragment's RecyclerViewForEmpty and SmartRefreshLayout fields from views found by id
 * in the inflated root, and clears both on unbind.
 */
package com.oblalix.jjk.user.order.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderBookcodesFragment_ViewBinding implements Unbinder {
    private OrderBookcodesFragment target;

    public OrderBookcodesFragment_ViewBinding(OrderBookcodesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view with this id is missing or of another type, and
        // names the field in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_bookcode, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_order_barcodes_fragment, "field 'scRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OrderBookcodesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.mRecyclerView = null;
        target.scRefresh = null;
    }
}
