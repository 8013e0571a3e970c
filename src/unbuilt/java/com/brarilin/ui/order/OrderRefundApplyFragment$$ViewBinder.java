/*
 * Binds the three reason views and the two action views of OrderRefundApplyFragment by id. The
 * reason views are assigned to fields, and each view's clicks are wired to the matching fragment
 * method through DebouncingOnClickListener.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class OrderRefundApplyFragment$$ViewBinder<T extends OrderRefundApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, findRequiredView fails with an error that names the
    // field and method given in the description string.
    view = finder.findRequiredView(source, R.id.refund_reason1, "field 'refundReason1' and method 'OnClickSelectReason1'");
    target.refundReason1 = finder.castView(view, R.id.refund_reason1, "field 'refundReason1'");
    // Each click reaches the fragment through the final target captured by this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClickSelectReason1();
      }
    });
    view = finder.findRequiredView(source, R.id.refund_reason2, "field 'refundReason2' and method 'OnClickSelectReason2'");
    target.refundReason2 = finder.castView(view, R.id.refund_reason2, "field 'refundReason2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClickSelectReason2();
      }
    });
    view = finder.findRequiredView(source, R.id.refund_reason3, "field 'refundReason3' and method 'OnClickSelectReason3'");
    target.refundReason3 = finder.castView(view, R.id.refund_reason3, "field 'refundReason3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClickSelectReason3();
      }
    });
    // The apply and call-service views only get click listeners; no fields are assigned for them.
    view = finder.findRequiredView(source, R.id.tv_refund_apply, "method 'onRefundApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRefundApplyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.call_service, "method 'onCallService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCallService();
      }
    });
  }

  /**
   * Only the three reason fields are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.refundReason1 = null;
    target.refundReason2 = null;
    target.refundReason3 = null;
  }
}
