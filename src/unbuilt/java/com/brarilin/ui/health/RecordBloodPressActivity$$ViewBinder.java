/*
 * Connects RecordBloodPressActivity's six view fields to its layout and hooks up its submit
 * button. bind finds each required id in the source and stores it on the target, casting it where
 * the field's type is narrower than View. title_bar is stored as a plain View without a cast. The
 * tv_submit view is not kept in a field; it only gets a debouncing listener that calls
 * tvSubmitClick. unbind nulls the six fields.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class RecordBloodPressActivity$$ViewBinder<T extends RecordBloodPressActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.et_press_high, "field 'etPressHigh'");
    target.etPressHigh = finder.castView(view, R.id.et_press_high, "field 'etPressHigh'");
    view = finder.findRequiredView(source, R.id.et_press_low, "field 'etPressLow'");
    target.etPressLow = finder.castView(view, R.id.et_press_low, "field 'etPressLow'");
    // The description names only the method because no field keeps this view.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'tvSubmitClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSubmitClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the six fields are cleared; the submit listener stays attached to its view.
    target.title_bar = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTime = null;
    target.etPressHigh = null;
    target.etPressLow = null;
  }
}
