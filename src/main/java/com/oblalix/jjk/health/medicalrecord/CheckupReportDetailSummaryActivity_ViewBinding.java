/*
 * Binds CheckupReportDetailSummaryActivity's title and summary fields to views in the source view
 * and clears them in unbind. There are no click listeners to detach.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupReportDetailSummaryActivity_ViewBinding implements Unbinder {
  private CheckupReportDetailSummaryActivity target;

  public CheckupReportDetailSummaryActivity_ViewBinding(CheckupReportDetailSummaryActivity target, View source) {
    this.target = target;

    // Throws at bind time if either view is missing or has a different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.topview_title, "field 'titleView'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckupReportDetailSummaryActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvSummary = null;
  }
}
