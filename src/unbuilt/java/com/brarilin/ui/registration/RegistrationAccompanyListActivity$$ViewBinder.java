/*
 * Binds the list screen's three views, the booking list, the title and the empty-state view, each
 * required by id and cast to its field type; unbind nulls the same three fields so the activity
 * drops the old views.
 */
package com.brarilin.ui.registration;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class RegistrationAccompanyListActivity$$ViewBinder<T extends RegistrationAccompanyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hospital_lv, "field 'hospitalLv'");
    target.hospitalLv = finder.castView(view, R.id.hospital_lv, "field 'hospitalLv'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.hospitalLv = null;
    target.mTilteView = null;
    target.mEmptyView = null;
  }
}
