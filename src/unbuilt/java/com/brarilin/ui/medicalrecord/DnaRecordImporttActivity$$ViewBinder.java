/*
 * Copies the title TextView with id tv_topview_title from the source into the target's
 * tvTopviewTitle field on bind, and clears that field on unbind so the activity stops holding the
 * view.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class DnaRecordImporttActivity$$ViewBinder<T extends DnaRecordImporttActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tvTopviewTitle = null;
  }
}
