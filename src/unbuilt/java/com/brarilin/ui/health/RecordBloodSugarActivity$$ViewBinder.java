/*
 * Connects RecordBloodSugarActivity's six view fields to its layout and registers its two click
 * targets. bind finds each required id in the source, casts it to the field's type and stores it
 * on the target; title_bar is kept as a plain View. tv_submit and rl_sugar_dinner_select are not
 * stored in fields; each gets its own debouncing listener, which calls tvSubmitClick or
 * dinnerPeriodClick. unbind nulls only the six fields.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class RecordBloodSugarActivity$$ViewBinder<T extends RecordBloodSugarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.title_bar = view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_sugar_dinner, "field 'tvSugarDinner'");
    target.tvSugarDinner = finder.castView(view, R.id.tv_sugar_dinner, "field 'tvSugarDinner'");
    view = finder.findRequiredView(source, R.id.et_sugar, "field 'etSugar'");
    target.etSugar = finder.castView(view, R.id.et_sugar, "field 'etSugar'");
    // The description names only the method because no field keeps this view.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'tvSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmitClick();
      }
    });
    // The whole meal-period row is clickable, not just its label, and the click opens the
    // meal-timing menu.
    view = finder.findRequiredView(source, R.id.rl_sugar_dinner_select, "method 'dinnerPeriodClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dinnerPeriodClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the fields set in bind; the two click listeners stay attached.
    target.title_bar = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvSugarDinner = null;
    target.etSugar = null;
  }
}
