/*
 * Fills a device row holder's ivLogo and tvTitle from the row view passed to ButterKnife.bind in
 * the holder's constructor, failing if either id is absent, and clears both on unbind so the
 * holder no longer references the views.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class HealthSelectDeviceActivity$HealthDeviceAdapter$ViewHolder$$ViewBinder<T extends HealthSelectDeviceActivity.HealthDeviceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_device_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.iv_device_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.tv_device_name, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_device_name, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.tvTitle = null;
  }
}
