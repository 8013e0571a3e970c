/*
 * Binds three views of the activity by id into its fields. findRequiredView fails if the layout
 * lacks any of them, and unbind clears the same fields. mTilteView comes from tv_topview_title and
 * mEmptyView from empty_view.
 */
package com.brarilin.ui.registration;

import android.view.View;

import com.brarilin.R;

public class RegistrationTransferListActivity$$ViewBinder<T extends com.brarilin.ui.registration.RegistrationTransferListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hospital_lv, "field 'hospitalLv'");
    target.hospitalLv = finder.castView(view, R.id.hospital_lv, "field 'hospitalLv'");
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    // Leaves the target with no references to its views after unbinding.
    target.hospitalLv = null;
    target.mTilteView = null;
    target.mEmptyView = null;
  }
}
