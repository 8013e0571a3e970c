/*
 * Connects six clickable layouts of HealthMedicalServiceView to its no-argument click handlers.
 * For each id, bind looks up the view in the source and attaches a DebouncingOnClickListener that
 * forwards the tap to the matching target method. The debouncing listener ignores further taps
 * that arrive before the current click has been handled.
 */
package com.brarilin.ui.customviews.health;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthMedicalServiceView$$ViewBinder<T extends com.brarilin.ui.customviews.health.HealthMedicalServiceView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted text names
    // the handler in that error. The local variable is reused for each of the six lookups.
    view = finder.findRequiredView(source, R.id.health_peizhen_ll, "method 'onAccompanyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAccompanyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.health_guahao_ll, "method 'onGuahaoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGuahaoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.health_wenzhen_ll, "method 'onWenzhenClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWenzhenClick();
      }
    });
    view = finder.findRequiredView(source, R.id.health_zhuanzhen_ll, "method 'onZhuanzhenClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onZhuanzhenClick();
      }
    });
    view = finder.findRequiredView(source, R.id.health_operation_ll, "method 'onOperationAppointClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOperationAppointClick();
      }
    });
    view = finder.findRequiredView(source, R.id.health_songyao_ll, "method 'onSongyaoClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSongyaoClick();
      }
    });
  }

  /**
   * Nothing is cleared here because bind assigns no fields on the target; it only sets listeners
   * on the views themselves.
   */
  @Override
  public void unbind(T target) {
  }
}
