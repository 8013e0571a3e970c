/*
 * Wires OrderRefundApplyFragment's clickable views to its handler methods and undoes the wiring on
 * unbind. The constructor attaches five debounced listeners, each calling one fragment method; the
 * three reason views are also cast to TextView and stored in fragment fields. unbind must come
 * after construction and only once: it nulls those three fields and removes all five listeners
 * through the saved view references.
 */
package com.oblalix.jjk.user.order.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

/**
 * Binds the three reason views with their clicks, the apply button and the service call.
 */
public class OrderRefundApplyFragment_ViewBinding implements Unbinder {
  private OrderRefundApplyFragment target;

  /**
   * Kept only so unbind can remove the listener attached to each view.
   */
  private View viewReason1;

  private View viewReason2;

  private View viewReason3;

  private View viewApply;

  private View viewCallService;

  public OrderRefundApplyFragment_ViewBinding(final OrderRefundApplyFragment target, View source) {
    this.target = target;

    View view;
    // A missing refund_reason1 in the layout, or a view there that is not a TextView, makes this
    // constructor throw IllegalStateException.
    view = Utils.findRequiredView(source, R.id.refund_reason1, "field 'refundReason1' and method 'OnClickSelectReason1'");
    target.refundReason1 = Utils.castView(view, R.id.refund_reason1, "field 'refundReason1'", TextView.class);
    viewReason1 = view;
    // Debounced: a click arriving before the previous one's re-enable runs on the main thread is
    // ignored, across all five listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickSelectReason1();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_reason2, "field 'refundReason2' and method 'OnClickSelectReason2'");
    target.refundReason2 = Utils.castView(view, R.id.refund_reason2, "field 'refundReason2'", TextView.class);
    viewReason2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickSelectReason2();
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_reason3, "field 'refundReason3' and method 'OnClickSelectReason3'");
    target.refundReason3 = Utils.castView(view, R.id.refund_reason3, "field 'refundReason3'", TextView.class);
    viewReason3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickSelectReason3();
      }
    });
    // The apply and service views are not stored in the fragment; only this binding keeps them.
    view = Utils.findRequiredView(source, R.id.tv_refund_apply, "method 'onRefundApplyClick'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefundApplyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_service, "method 'onCallService'");
    viewCallService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallService();
      }
    });
  }

  @Override
  public void unbind() {
    OrderRefundApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes a repeated unbind fail at the check above.
    this.target = null;

    target.refundReason1 = null;
    target.refundReason2 = null;
    target.refundReason3 = null;

    // The listeners capture the fragment, so removing them stops the views from keeping it
    // reachable.
    viewReason1.setOnClickListener(null);
    viewReason1 = null;
    viewReason2.setOnClickListener(null);
    viewReason2 = null;
    viewReason3.setOnClickListener(null);
    viewReason3 = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewCallService.setOnClickListener(null);
    viewCallService = null;
  }
}
