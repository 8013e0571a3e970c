/*
 * Wires a CouponExchangeView to its layout. bind stores the code entry field, the title, the
 * coupon status title and the exchange button in the target, then attaches debounced click
 * listeners for the exchange button and the back arrow. castView casts each view to its field's
 * type and fails if the layout holds an incompatible class. unbind nulls all four stored fields.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.oblalix.jjk.R;

public class CouponExchangeView$$ViewBinder<T extends CouponExchangeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'mCodeView'");
    target.mCodeView = finder.castView(view, R.id.et_code, "field 'mCodeView'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.tv_topview_title, "field 'mTitleView'");
    view = finder.findRequiredView(source, R.id.tv_coupon_title, "field 'mCouponTitleView'");
    target.mCouponTitleView = finder.castView(view, R.id.tv_coupon_title, "field 'mCouponTitleView'");
    // The exchange button is both stored and clickable, so this single lookup feeds the field and
    // the listener.
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'mExchangeButton' and method 'onCouponClick'");
    target.mExchangeButton = finder.castView(view, R.id.btn_exchange, "field 'mExchangeButton'");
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
    target.mCodeView = null;
    target.mTitleView = null;
    target.mCouponTitleView = null;
    target.mExchangeButton = null;
  }
}
