/*
 * Generated binder for LeftMotionView: each of five required TextViews is found in the source by
 * id and cast to its field's type. unbind sets all five fields back to null. No click listeners
 * are attached.
 */
package com.brarilin.ui.customviews.enterprise;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class LeftMotionView$$ViewBinder<T extends com.brarilin.ui.customviews.enterprise.LeftMotionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs an id with a description that appears in the error if that id is missing
    // from the inflated layout. The lookups follow the order of the field declarations in
    // LeftMotionView.
    view = finder.findRequiredView(source, R.id.enterprise_event_foot_tv, "field 'enterpriseEventFootTv'");
    target.enterpriseEventFootTv = finder.castView(view, R.id.enterprise_event_foot_tv, "field 'enterpriseEventFootTv'");
    view = finder.findRequiredView(source, R.id.enterprise_event_distance_tv, "field 'enterpriseEventDistanceTv'");
    target.enterpriseEventDistanceTv = finder.castView(view, R.id.enterprise_event_distance_tv, "field 'enterpriseEventDistanceTv'");
    view = finder.findRequiredView(source, R.id.unit_calorie_tv, "field 'unitCalorieTv'");
    target.unitCalorieTv = finder.castView(view, R.id.unit_calorie_tv, "field 'unitCalorieTv'");
    view = finder.findRequiredView(source, R.id.enterprise_event_calorie_tv, "field 'enterpriseEventCalorieTv'");
    target.enterpriseEventCalorieTv = finder.castView(view, R.id.enterprise_event_calorie_tv, "field 'enterpriseEventCalorieTv'");
    view = finder.findRequiredView(source, R.id.enterprise_event_my_score_tv, "field 'enterpriseEventMyScoreTv'");
    target.enterpriseEventMyScoreTv = finder.castView(view, R.id.enterprise_event_my_score_tv, "field 'enterpriseEventMyScoreTv'");
  }

  /**
   * After unbind every field is null, so code that touches them must run between bind and unbind.
   */
  @Override
  public void unbind(T target) {
    target.enterpriseEventFootTv = null;
    target.enterpriseEventDistanceTv = null;
    target.unitCalorieTv = null;
    target.enterpriseEventCalorieTv = null;
    target.enterpriseEventMyScoreTv = null;
  }
}
