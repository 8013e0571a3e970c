/*
 * Wires a CouponChoiceEmptyView to its inflated layout. bind looks up the title text view and
 * stores it in the target. It then attaches debounced click listeners that forward the coupon
 * button and the back arrow to the target's handlers. unbind clears only the stored title field
 * and leaves the listeners on their views.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.oblalix.jjk.R;

public class CouponChoiceEmptyView$$ViewBinder<T extends CouponChoiceEmptyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain every
    // id looked up here.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.tv_topview_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.btn_coupon, "method 'onCouponClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCouponClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onLeftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLeftClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleView = null;
  }
}
