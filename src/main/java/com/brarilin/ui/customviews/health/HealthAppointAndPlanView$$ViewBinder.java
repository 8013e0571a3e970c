/*
 * Attaches debounced click handlers for the appointment, plan and chat entries of
 * HealthAppointAndPlanView. No views are kept in fields, which is why unbind is empty.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthAppointAndPlanView$$ViewBinder<T extends HealthAppointAndPlanView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so the inflated layout must contain all three ids, and
    // each listener calls a no-argument method on the target.
    view = finder.findRequiredView(source, R.id.tv_health_appoint, "method 'onAppoint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAppoint();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_health_plan, "method 'onPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlan();
      }
    });
    view = finder.findRequiredView(source, R.id.health_im_ll, "method 'onIM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIM();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
