/*
 * Created by ButterKnife.bind in the list fragment's onCreateView; the Unbinder it returns is what
 * onDestroyView calls unbind on.
 */
package com.oblalix.jjk.user.order.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list, its refresh layout and the empty view. All ids must exist in
 * fragment_order_list, and unbind clears them.
 */
public class OrderListFragmentNew_ViewBinding implements Unbinder {
  private OrderListFragmentNew target;

  public OrderListFragmentNew_ViewBinding(OrderListFragmentNew target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view's class differs,
    // for example if lv_products is not a RecyclerViewForEmpty.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_products, "field 'mListView'", RecyclerViewForEmpty.class);
    target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_order_list, "field 'scRefresh'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    OrderListFragmentNew target = this.target;
    // The first unbind nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.scRefresh = null;
    target.mEmptyView = null;
  }
}
