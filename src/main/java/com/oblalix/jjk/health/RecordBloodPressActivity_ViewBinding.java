/*
 * Connects RecordBloodPressActivity's annotated fields and submit handler to the views under
 * source. The constructor looks up each view by id and stores it in the activity, and unbind
 * clears those fields again. The target reference serves as the guard that allows unbind only once
 * per binding.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class RecordBloodPressActivity_ViewBinding implements Unbinder {
  private RecordBloodPressActivity target;

  /**
   * Kept so that unbind can remove the listener installed on the submit view.
   */
  private View submitView;

  public RecordBloodPressActivity_ViewBinding(final RecordBloodPressActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.title_bar = Utils.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etPressHigh = Utils.findRequiredViewAsType(source, R.id.et_press_high, "field 'etPressHigh'", EditText.class);
    target.etPressLow = Utils.findRequiredViewAsType(source, R.id.et_press_low, "field 'etPressLow'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tvSubmitClick'");
    submitView = view;
    // The debouncing listener ignores a further click until the current one has been handled,
    // which keeps a fast double tap from starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecordBloodPressActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTime = null;
    target.etPressHigh = null;
    target.etPressLow = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
