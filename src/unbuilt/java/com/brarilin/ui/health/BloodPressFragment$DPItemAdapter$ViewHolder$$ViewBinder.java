/*
 * Binds a DPItemAdapter row holder: bind finds the required logo and name views by id and casts
 * them into ivLogo and tvTitle, and unbind sets both fields back to null.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class BloodPressFragment$DPItemAdapter$ViewHolder$$ViewBinder<T extends BloodPressFragment.DPItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivLogo = finder.castView(finder.<View>findRequiredView(source, R.id.iv_device_logo, "field 'ivLogo'"), R.id.iv_device_logo, "field 'ivLogo'");
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_device_name, "field 'tvTitle'"), R.id.tv_device_name, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.ivLogo = null;
    target.tvTitle = null;
  }
}
