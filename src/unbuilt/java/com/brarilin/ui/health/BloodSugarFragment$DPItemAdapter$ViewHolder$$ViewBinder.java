/*
 * Binds the data-power row holder of BloodSugarFragment's adapter: bind finds the logo image and
 * the title text by id in the row view and stores them in the holder, and unbind nulls both; a row
 * lacking either id makes findRequiredView throw.
 */
package com.brarilin.ui.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class BloodSugarFragment$DPItemAdapter$ViewHolder$$ViewBinder<T extends BloodSugarFragment.DPItemAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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
