/*
 * Binds the report list activity's seven view fields by resource id through ButterKnife's finder,
 * and wires the doctor-advice view's clicks to the activity's doctorAdviceClick. Each
 * findRequiredView fails if its id is absent from the inflated layout, and the quoted text names
 * the field in that error. unbind nulls the same fields after the activity is destroyed.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;
import com.brarilin.middleware.widgets.FixedHighListView;

public class CheckupReportDetailListActivity$$ViewBinder<T extends CheckupReportDetailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_topview_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.lv_items, "field 'lvItem'");
    target.lvItem = finder.castView(view, R.id.lv_items, "field 'lvItem'");
    view = finder.findRequiredView(source, R.id.sv_items, "field 'svItem'");
    target.svItem = finder.castView(view, R.id.sv_items, "field 'svItem'");
    // This one view serves both a field and a click handler, so its description names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.tv_doctor_advice, "field 'tvDoctorAdvice' and method 'doctorAdviceClick'");
    target.tvDoctorAdvice = finder.castView(view, R.id.tv_doctor_advice, "field 'tvDoctorAdvice'");
    // The debouncing listener drops rapid repeat taps, so one burst of taps does not start the
    // advice screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.doctorAdviceClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
    view = finder.findRequiredView(source, R.id.ll_summary, "field 'llSummary'");
    target.llSummary = finder.castView(view, R.id.ll_summary, "field 'llSummary'");
    view = finder.findRequiredView(source, R.id.tv_summary_title, "field 'tvSummaryTitle'");
    target.tvSummaryTitle = finder.castView(view, R.id.tv_summary_title, "field 'tvSummaryTitle'");
  }

  /**
   * Only the fields are cleared, and the listener stays on the view, so the views are no longer
   * reachable from the activity after onDestroy.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.lvItem = null;
    target.svItem = null;
    target.tvDoctorAdvice = null;
    target.tvSummary = null;
    target.llSummary = null;
    target.tvSummaryTitle = null;
  }
}
