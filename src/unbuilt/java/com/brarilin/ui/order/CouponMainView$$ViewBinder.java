/*
 * Wires a CouponMainView to its layout. bind stores the coupon list, the title and the right-hand
 * finish text view in the target. It then attaches debounced click listeners that send finish
 * clicks to onRightClick and back-arrow clicks to onLeftClick. unbind nulls the three stored
 * fields and leaves the listeners on the views.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblalix.jjk.R;

public class CouponMainView$$ViewBinder<T extends CouponMainView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_coupons, "field 'mCouponsListView'");
    target.mCouponsListView = finder.castView(view, R.id.lv_coupons, "field 'mCouponsListView'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.tv_topview_title, "field 'mTitleView'");
    // tv_finish is both stored and clickable, so this one lookup serves the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mRightView' and method 'onRightClick'");
    target.mRightView = finder.castView(view, R.id.tv_finish, "field 'mRightView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRightClick();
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
    target.mCouponsListView = null;
    target.mTitleView = null;
    target.mRightView = null;
  }
}
