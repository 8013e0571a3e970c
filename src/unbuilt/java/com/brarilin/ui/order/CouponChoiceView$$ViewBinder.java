/*
 * Wires a CouponChoiceView to its layout. bind stores the title view, the coupon list and the
 * confirm view in the target. It attaches debounced click listeners that send confirm clicks to
 * onCouponClick and back-arrow clicks to onLeftClick. unbind nulls the three stored fields.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.jjk.R;

public class CouponChoiceView$$ViewBinder<T extends CouponChoiceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.tv_topview_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.lv_coupons, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_coupons, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmView' and method 'onCouponClick'");
    // The confirm view is assigned as a plain View without castView, so no type check is made for
    // this field.
    target.mConfirmView = view;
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
    target.mListView = null;
    target.mConfirmView = null;
  }
}
