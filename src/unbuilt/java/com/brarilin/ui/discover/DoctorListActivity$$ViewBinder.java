/*
 * ButterKnife ViewBinder for DoctorListActivity. bind looks up the required tv_topview_title view
 * in source and assigns it to mTopTitle. unbind clears that field again.
 */
package com.brarilin.ui.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class DoctorListActivity$$ViewBinder<T extends DoctorListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTopTitle'");
    target.mTopTitle = finder.castView(view, R.id.tv_topview_title, "field 'mTopTitle'");
  }

  @Override public void unbind(T target) {
    target.mTopTitle = null;
  }
}
