/*
 * Binds OrderRefundDetailFragment's one orderId TextView from the layout root and nulls it on
 * unbind; a missing tv_orderId or a non-TextView there throws IllegalStateException.
 */
package com.oblalix.jjk.user.order.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class OrderRefundDetailFragment_ViewBinding implements Unbinder {
  private OrderRefundDetailFragment target;

  public OrderRefundDetailFragment_ViewBinding(OrderRefundDetailFragment target, View source) {
    this.target = target;

    target.orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'orderId'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRefundDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind throw.
    this.target = null;

    target.orderId = null;
  }
}
