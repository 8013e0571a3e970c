/*
 * Binds CouponActivity's title TextView from the tv_topview_title id, and unbind sets that field
 * back to null.
 */
package com.brarilin.ui.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

/**
 * The field's original spelling, mTilteView, is used in both bind and unbind.
 */
public class CouponActivity$$ViewBinder<T extends com.brarilin.ui.coupon.CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
  }

  @Override public void unbind(T target) {
    target.mTilteView = null;
  }
}
