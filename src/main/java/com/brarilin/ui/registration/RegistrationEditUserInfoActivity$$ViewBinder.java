/*
 * Wires the four view fields of RegistrationEditUserInfoActivity to views found by id in source,
 * casting each one to its field's type. Clicks on the tv_submit view go through a
 * DebouncingOnClickListener to target.onClick(). unbind clears the same four fields to null.
 */
package com.brarilin.ui.registration;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class RegistrationEditUserInfoActivity$$ViewBinder<T extends RegistrationEditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'tv_idcard'");
    target.tv_idcard = finder.castView(view, R.id.tv_idcard, "field 'tv_idcard'");
    // One lookup serves both the tv_submit field and its click listener, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls exactly the four fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.tv_name = null;
    target.tv_idcard = null;
    target.tv_submit = null;
  }
}
