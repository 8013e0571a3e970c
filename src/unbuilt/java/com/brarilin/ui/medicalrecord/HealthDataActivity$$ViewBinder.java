/*
 * Copies the title TextView with id tv_topview_title from the source into the target's mTvTitle
 * field on bind, and sets that field back to null on unbind.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class HealthDataActivity$$ViewBinder<T extends HealthDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_topview_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
  }
}
