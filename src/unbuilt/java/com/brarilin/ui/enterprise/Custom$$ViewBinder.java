/*
 * ButterKnife ViewBinder for Custom. It binds four required dialog views to their fields: the
 * cancel icon, the name line, the title and the tip text. unbind clears all four. Each lookup uses
 * findRequiredView, so the dialog layout must contain all four IDs. castView gives each view the
 * type of its field.
 */
package com.brarilin.ui.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class Custom$$ViewBinder<T extends Custom> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.tv_dress, "field 'tvDress'");
    target.tvDress = finder.castView(view, R.id.tv_dress, "field 'tvDress'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_newKnow, "field 'tvNewKnow'");
    target.tvNewKnow = finder.castView(view, R.id.tv_newKnow, "field 'tvNewKnow'");
  }

  @Override public void unbind(T target) {
    target.ivCancel = null;
    target.tvDress = null;
    target.tvTitle = null;
    target.tvNewKnow = null;
  }
}
