/*
 * Connects JJKProductActivity's layout to its fields and back handler. bind finds each view by id
 * on the source and stores the title, cart icon and cart container on the target. unbind nulls
 * those three fields.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class JJKProductActivity$$ViewBinder<T extends JJKProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'ivCart'");
    target.ivCart = view;
    view = finder.findRequiredView(source, R.id.cart_view, "field 'cartView'");
    target.cartView = view;
    // The back view is kept in no field, so unbind leaves its listener attached. The debouncing
    // listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLeft();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTilteView = null;
    target.ivCart = null;
    target.cartView = null;
  }
}
