/*
 * Binds RecordBloodSugarActivity's fields and both of its click handlers to the views found under
 * source, and undoes all of it in unbind. The constructor stores each found view in the activity.
 * It keeps the two clickable views in its own fields so unbind can detach their listeners. The
 * target reference serves as the guard that allows unbind only once.
 */
package com.oblalix.jjk.health;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class RecordBloodSugarActivity_ViewBinding implements Unbinder {
  private RecordBloodSugarActivity target;

  /**
   * The submit view, kept so unbind can clear its listener.
   */
  private View submitView;

  /**
   * The row that opens the meal period menu, kept so unbind can clear its listener.
   */
  private View dinnerSelectView;

  public RecordBloodSugarActivity_ViewBinding(final RecordBloodSugarActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.title_bar = Utils.findRequiredView(source, R.id.title_bar, "field 'title_bar'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSugarDinner = Utils.findRequiredViewAsType(source, R.id.tv_sugar_dinner, "field 'tvSugarDinner'", TextView.class);
    target.etSugar = Utils.findRequiredViewAsType(source, R.id.et_sugar, "field 'etSugar'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'tvSubmitClick'");
    submitView = view;
    // The debouncing listener ignores a further click until the current one has been handled, so a
    // fast double tap does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvSubmitClick();
      }
    });
    // The local view variable is reused; submitView already holds the first view, so reassigning
    // it here loses nothing.
    view = Utils.findRequiredView(source, R.id.rl_sugar_dinner_select, "method 'dinnerPeriodClick'");
    dinnerSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dinnerPeriodClick();
      }
    });
  }

  @Override
  public void unbind() {
    RecordBloodSugarActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvSugarDinner = null;
    target.etSugar = null;

    // Detaching both listeners releases the anonymous listeners' hold on the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    dinnerSelectView.setOnClickListener(null);
    dinnerSelectView = null;
  }
}
