/*
 * Binds the enterprise activity label into HealthActivityView and routes taps on its container to
 * onHealthActivityClick through a debouncing listener, which drops taps arriving in quick
 * succession.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthActivityView$$ViewBinder<T extends HealthActivityView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_health_activity, "field 'tvHealthActivity'");
    target.tvHealthActivity = finder.castView(view, R.id.tv_health_activity, "field 'tvHealthActivity'");
    // The container is looked up only to attach the listener, so it has no field and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_health_activity, "method 'onHealthActivityClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHealthActivityClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvHealthActivity = null;
  }
}
