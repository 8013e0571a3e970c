/*
 * Connects a RecommendTopRiskItemView to its layout by id for the name, bar and percent views, and
 * clears them in unbind.
 */
package com.brarilin.ui.customviews;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class RecommendTopRiskItemView$$ViewBinder<T extends com.brarilin.ui.customviews.RecommendTopRiskItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.v_percent, "field 'vPercent'");
    // The bar field is a plain View, so the found view is assigned without a cast.
    target.vPercent = view;
    view = finder.findRequiredView(source, R.id.tv_percent, "field 'tvPercent'");
    target.tvPercent = finder.castView(view, R.id.tv_percent, "field 'tvPercent'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.vPercent = null;
    target.tvPercent = null;
  }
}
