/*
 * Connects a product row's layout to OrderProductView. The constructor stores six views in the
 * target's fields, and the refund and fail-reason views also get click listeners that call the
 * target's handlers. unbind, allowed once, nulls the fields and removes both listeners.
 */
package com.oblalix.jjk.shop.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

/**
 * Binds the product row of OrderProductView and its refund and fail-reason clicks.
 */
public class OrderProductView_ViewBinding implements Unbinder {
  private OrderProductView target;

  /**
   * These two views are kept only so unbind can detach their listeners.
   */
  private View viewRefund;

  private View viewFailReason;

  public OrderProductView_ViewBinding(final OrderProductView target, View source) {
    this.target = target;

    View view;
    target.ivProductPhoto = Utils.findRequiredViewAsType(source, R.id.product_photo, "field 'ivProductPhoto'", ImageView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    // The refund view is found once and used as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_product_refund, "field 'tvProductRefund' and method 'onRefundClick'");
    target.tvProductRefund = Utils.castView(view, R.id.tv_product_refund, "field 'tvProductRefund'", TextView.class);
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefundClick();
      }
    });
    // The fail-reason view is likewise both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_product_fail_reason, "field 'tvProductFailReason' and method 'onFailReasonClick'");
    target.tvProductFailReason = Utils.castView(view, R.id.tv_product_fail_reason, "field 'tvProductFailReason'", TextView.class);
    viewFailReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFailReasonClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderProductView target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProductPhoto = null;
    target.tvProductPrice = null;
    target.tvProductName = null;
    target.tvProductCount = null;
    target.tvProductRefund = null;
    target.tvProductFailReason = null;

    // The listeners captured the target, so they are removed along with the stored views.
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewFailReason.setOnClickListener(null);
    viewFailReason = null;
  }
}
