/*
 * Finds the required wv_booking view in the source and stores it in the fragment's web view field.
 * unbind clears that field so the fragment no longer holds the view.
 */
package com.brarilin.ui.book;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.js.JJKWebView;

public class BookWebFragment$$ViewBinder<T extends BookWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_booking, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_booking, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
