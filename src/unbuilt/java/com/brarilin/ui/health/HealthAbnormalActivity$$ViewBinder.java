/*
 * Connects the views of com.brarilin.ui.health.HealthAbnormalActivity to that activity's fields
 * and click methods. bind looks up each view by id and casts it into the matching field. It also
 * attaches a DebouncingOnClickListener to the confirm button and the two report links, each
 * calling the named activity method. unbind sets the view fields back to null but leaves the click
 * listeners on the views.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HealthAbnormalActivity$$ViewBinder<T extends com.brarilin.ui.health.HealthAbnormalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'llSale'");
    target.llSale = finder.castView(view, R.id.ll_sale, "field 'llSale'");
    view = finder.findRequiredView(source, R.id.tv_abnormal_content, "field 'tvAbnormalContent'");
    target.tvAbnormalContent = finder.castView(view, R.id.tv_abnormal_content, "field 'tvAbnormalContent'");
    view = finder.findRequiredView(source, R.id.tv_recheck_title, "field 'tvRecheckTitle'");
    target.tvRecheckTitle = finder.castView(view, R.id.tv_recheck_title, "field 'tvRecheckTitle'");
    view = finder.findRequiredView(source, R.id.tv_recheck_area, "field 'tvRecheckArea'");
    target.tvRecheckArea = finder.castView(view, R.id.tv_recheck_area, "field 'tvRecheckArea'");
    // This view is both stored in a field and given a click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // The debouncing listener ignores a second tap that arrives before it re-enables itself, so a
    // quick double tap calls onConfirm once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onConfirm();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_recheck_info, "field 'rlRecheckInfo'");
    target.rlRecheckInfo = finder.castView(view, R.id.rl_recheck_info, "field 'rlRecheckInfo'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tv_place, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.ll_report_entry, "field 'llReportEntry'");
    target.llReportEntry = finder.castView(view, R.id.ll_report_entry, "field 'llReportEntry'");
    view = finder.findRequiredView(source, R.id.ll_sale_layout, "field 'llSaleLayout'");
    target.llSaleLayout = finder.castView(view, R.id.ll_sale_layout, "field 'llSaleLayout'");
    // The two report links are not kept in fields; only their click handlers are set.
    view = finder.findRequiredView(source, R.id.tv_abnormal_see_summary, "method 'toSeeReportSummary'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toSeeReportSummary();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_abnormal_see_abnormal, "method 'toSeeReportAbnormal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toSeeReportAbnormal();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the stored view fields are cleared; the views keep their click listeners, which still
    // reference the target.
    target.tvTitle = null;
    target.llSale = null;
    target.tvAbnormalContent = null;
    target.tvRecheckTitle = null;
    target.tvRecheckArea = null;
    target.tvConfirm = null;
    target.rlRecheckInfo = null;
    target.tvDate = null;
    target.tvPlace = null;
    target.llReportEntry = null;
    target.llSaleLayout = null;
  }
}
