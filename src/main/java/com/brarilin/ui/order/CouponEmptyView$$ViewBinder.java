/*
 * Wires a CouponEmptyView to its layout. It stores the title view and the right-hand menu text
 * view in the target. Clicks on that menu view and on the coupon button both go to the same
 * onCouponClick handler, and the back arrow goes to onLeftClick, each through a debounced
 * listener. unbind nulls the two stored fields but leaves the listeners attached.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.oblalix.jjk.R;

public class CouponEmptyView$$ViewBinder<T extends CouponEmptyView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.tv_topview_title, "field 'mTitleView'");
    // One lookup serves both the field and a click listener, since tv_finish is both bound and
    // clickable.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mRightMenuView' and method 'onCouponClick'");
    target.mRightMenuView = finder.castView(view, R.id.tv_finish, "field 'mRightMenuView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCouponClick();
      }
    });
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
    target.mRightMenuView = null;
  }
}
