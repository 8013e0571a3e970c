/*
 * Binds UsercenterActivity's message icon: it looks up the required view, stores it in mMessage,
 * and sends its clicks to messageIconClick through a debouncing listener.
 */
package com.brarilin.ui.usercenter;

import android.view.View;

import com.oblalix.jjk.R;

public class UsercenterActivity$$ViewBinder<T extends com.brarilin.ui.usercenter.UsercenterActivity> implements butterknife7.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife7.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_homepage_message, "field 'mMessage' and method 'messageIconClick'");
    target.mMessage = finder.castView(view, R.id.iv_homepage_message, "field 'mMessage'");
    view.setOnClickListener(
      new butterknife7.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.messageIconClick();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared, and the click listener stays set on the view.
    target.mMessage = null;
  }
}
