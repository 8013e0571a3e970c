/*
 * Binds the fragment's mWebView field to R.id.wv_booking as a required view, so a missing id fails
 * at bind time, and sets the field back to null on unbind.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.js.JJKWebView;

public class ProductBookingFragment$$ViewBinder<T extends ProductBookingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_booking, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_booking, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mWebView = null;
  }
}
