/*
 * Fills the activity's titleView and lvDevice fields from the views with the matching ids when
 * ButterKnife.bind is called, failing if either view is missing, and nulls both fields again on
 * unbind.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class HealthSelectDeviceActivity$$ViewBinder<T extends HealthSelectDeviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_topview_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.lv_device, "field 'lvDevice'");
    target.lvDevice = finder.castView(view, R.id.lv_device, "field 'lvDevice'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.lvDevice = null;
  }
}
