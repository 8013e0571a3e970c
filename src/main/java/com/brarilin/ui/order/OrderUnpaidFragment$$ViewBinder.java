/*
 * Binds the views of OrderUnpaidFragment for the ButterKnife library. bind looks up each required
 * view by id in the source, casts it into the matching field of the target, and routes clicks on
 * the pay button to onBuy. unbind clears those same fields. bind must run before the fragment
 * touches its views, and unbind after, so the fragment holds no views past their lifetime.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class OrderUnpaidFragment$$ViewBinder<T extends com.brarilin.ui.order.OrderUnpaidFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field in that error; castView casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.order_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.nocancderorderId, "field 'nocancderorderId'");
    target.nocancderorderId = finder.castView(view, R.id.nocancderorderId, "field 'nocancderorderId'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.order_payType, "field 'orderPayType'");
    target.orderPayType = finder.castView(view, R.id.order_payType, "field 'orderPayType'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
    target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.product_status_ll, "field 'productStatusLl'");
    target.productStatusLl = finder.castView(view, R.id.product_status_ll, "field 'productStatusLl'");
    // This one lookup serves both the submitPay field and the click handler, so its description
    // names both.
    view = finder.findRequiredView(source, R.id.submit_pay, "field 'submitPay' and method 'onBuy'");
    target.submitPay = finder.castView(view, R.id.submit_pay, "field 'submitPay'");
    // The debouncing listener drops further clicks until the next frame after one is handled, so a
    // quick double tap calls onBuy once.
    view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBuy();
      }
    });
  }

  /**
   * Nulls the same nine fields that bind set; the click listener stays attached to the view
   * itself.
   */
  @Override public void unbind(T target) {
    target.orderId = null;
    target.nocancderorderId = null;
    target.orderStatus = null;
    target.orderTime = null;
    target.orderPayType = null;
    target.orderNumber = null;
    target.orderPrice = null;
    target.productStatusLl = null;
    target.submitPay = null;
  }
}
