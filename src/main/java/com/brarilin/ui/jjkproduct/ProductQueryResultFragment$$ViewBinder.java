/*
 * Binds the result layout's web view, which must be present, to mWebView on the fragment, and
 * clears the field on unbind.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class ProductQueryResultFragment$$ViewBinder<T extends ProductQueryResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_query_result, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_query_result, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
