/*
 * Assigns BookWebFragment's web view field from the inflated layout by id, failing if the view is
 * missing or of another type. unbind clears the field, and unbinding a second time throws
 * IllegalStateException.
 */
package com.oblalix.jjk.user.book.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.js.JJKWebView;

public class BookWebFragment_ViewBinding implements Unbinder {
  private BookWebFragment target;

  public BookWebFragment_ViewBinding(BookWebFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_booking, "field 'mWebView'", JJKWebView.class);
  }

  @Override
  public void unbind() {
    BookWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
