/*
 * Binds rl_root, tv_risk_name and tv_risk_percent from source into RiskItemView's rlRoot, tvName
 * and tvPercent, failing with the quoted description if an id is missing. unbind clears the three
 * fields. This binder uses the butterknife package, not butterknife7.
 */
package com.brarilin.ui.customviews;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class RiskItemView$$ViewBinder<T extends com.brarilin.ui.customviews.RiskItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_root, "field 'rlRoot'");
    target.rlRoot = finder.castView(view, R.id.rl_root, "field 'rlRoot'");
    view = finder.findRequiredView(source, R.id.tv_risk_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_risk_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_risk_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tv_risk_percent, "field 'tvPercent'");
  }

  @Override
  public void unbind(T target) {
    target.rlRoot = null;
    target.tvName = null;
    target.tvPercent = null;
  }
}
