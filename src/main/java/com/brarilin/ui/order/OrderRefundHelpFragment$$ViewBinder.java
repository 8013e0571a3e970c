/*
 * ButterKnife binder that looks up the required refund-help web view by id, casts it into the
 * fragment's mWebView field, and clears that field on unbind.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class OrderRefundHelpFragment$$ViewBinder<T extends OrderRefundHelpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_refund_help, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_refund_help, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
