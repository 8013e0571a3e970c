/*
 * Looks up the booking web view by id when constructed and stores it in the fragment's field. Only
 * one unbind is allowed per binding.
 */
package com.oblalix.jjk.shop.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.js.JJKWebView;

/**
 * Binds wv_booking to mWebView. Unbind clears the field so the view is not held afterward.
 */
public class ProductBookingFragment_ViewBinding implements Unbinder {
  private ProductBookingFragment target;

  public ProductBookingFragment_ViewBinding(ProductBookingFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_booking, "field 'mWebView'", JJKWebView.class);
  }

  @Override
  public void unbind() {
    ProductBookingFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
