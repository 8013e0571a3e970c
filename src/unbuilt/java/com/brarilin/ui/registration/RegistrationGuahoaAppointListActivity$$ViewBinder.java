/*
 * Binds three view fields of the activity by resource id and clears them on unbind. Each lookup is
 * required, so a missing view fails with the quoted field name; scRefresh is not bound here.
 */
package com.brarilin.ui.registration;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class RegistrationGuahoaAppointListActivity$$ViewBinder<T extends RegistrationGuahoaAppointListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looks up each view in source, then casts it to the type of its target field.
    view = finder.findRequiredView(source, R.id.hospital_lv, "field 'hospitalLv'");
    target.hospitalLv = finder.castView(view, R.id.hospital_lv, "field 'hospitalLv'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind(T target) {
    target.hospitalLv = null;
    target.mTilteView = null;
    target.mEmptyView = null;
  }
}
