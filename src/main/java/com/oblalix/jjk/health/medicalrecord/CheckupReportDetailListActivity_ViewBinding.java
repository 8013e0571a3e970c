/*
 * Connects CheckupReportDetailListActivity's annotated fields to views inside the source view when
 * constructed, and undoes that in unbind. Only the doctor-advice view gets a click listener. That
 * view is kept in its own field so unbind can detach the listener after the target reference is
 * cleared.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.FixedHighListView;

public class CheckupReportDetailListActivity_ViewBinding implements Unbinder {
  private CheckupReportDetailListActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the activity's fields are
   * nulled.
   */
  private View doctorAdviceView;

  public CheckupReportDetailListActivity_ViewBinding(final CheckupReportDetailListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The message
    // names the field so the failure points at the binding.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.topview_title, "field 'titleView'", TextView.class);
    target.lvItem = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItem'", FixedHighListView.class);
    target.svItem = Utils.findRequiredViewAsType(source, R.id.sv_items, "field 'svItem'", ScrollView.class);
    // The untyped view is looked up first because it serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_doctor_advice, "field 'tvDoctorAdvice' and method 'doctorAdviceClick'");
    target.tvDoctorAdvice = Utils.castView(view, R.id.tv_doctor_advice, "field 'tvDoctorAdvice'", TextView.class);
    doctorAdviceView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous click is still being
    // debounced, so a double tap calls doctorAdviceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doctorAdviceClick();
      }
    });
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.llSummary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'llSummary'", LinearLayout.class);
    target.tvSummaryTitle = Utils.findRequiredViewAsType(source, R.id.tv_summary_title, "field 'tvSummaryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckupReportDetailListActivity target = this.target;
    // A second unbind throws, because target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.lvItem = null;
    target.svItem = null;
    target.tvDoctorAdvice = null;
    target.tvSummary = null;
    target.llSummary = null;
    target.tvSummaryTitle = null;

    // Detaching the listener drops the anonymous class's hold on the activity.
    doctorAdviceView.setOnClickListener(null);
    doctorAdviceView = null;
  }
}
