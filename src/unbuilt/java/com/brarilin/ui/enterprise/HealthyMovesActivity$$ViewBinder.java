/*
 * Connects the five views that HealthyMovesActivity reads to its annotated fields, and clears them
 * again. bind runs after the layout is set. It looks up each id, then casts the view to the
 * field's declared type. The quoted text names the field in the error raised when a required view
 * is missing. unbind drops every reference that bind set.
 */
package com.brarilin.ui.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class HealthyMovesActivity$$ViewBinder<T extends HealthyMovesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.motion_view, "field 'motion_view'");
    target.motion_view = finder.castView(view, R.id.motion_view, "field 'motion_view'");
    view = finder.findRequiredView(source, R.id.max_step_num_tv, "field 'max_step_num_tv'");
    target.max_step_num_tv = finder.castView(view, R.id.max_step_num_tv, "field 'max_step_num_tv'");
    view = finder.findRequiredView(source, R.id.step_num_tv, "field 'step_num_tv'");
    target.step_num_tv = finder.castView(view, R.id.step_num_tv, "field 'step_num_tv'");
    view = finder.findRequiredView(source, R.id.check_activityhistory, "field 'checkActivityhistory'");
    target.checkActivityhistory = finder.castView(view, R.id.check_activityhistory, "field 'checkActivityhistory'");
  }

  /**
   * Sets to null each of the five fields that bind assigned, so the activity keeps no view
   * references after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.motion_view = null;
    target.max_step_num_tv = null;
    target.step_num_tv = null;
    target.checkActivityhistory = null;
  }
}
