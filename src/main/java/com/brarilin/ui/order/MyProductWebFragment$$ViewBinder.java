/*
 * Looks up the wv_products view in the layout and stores it as the fragment's mWebView; bind fails
 * if the view is missing. unbind sets that field back to null.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.js.JJKWebView;

public class MyProductWebFragment$$ViewBinder<T extends MyProductWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_products, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_products, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
