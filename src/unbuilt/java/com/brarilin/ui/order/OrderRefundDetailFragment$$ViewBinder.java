/*
 * Binds the required order-id text view into OrderRefundDetailFragment's orderId field, failing
 * with a message naming that field if the layout lacks it, and nulls it on unbind.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class OrderRefundDetailFragment$$ViewBinder<T extends OrderRefundDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_orderId, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.tv_orderId, "field 'orderId'");
  }

  @Override public void unbind(T target) {
    target.orderId = null;
  }
}
