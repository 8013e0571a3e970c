/*
 * Wires the report-download screen's title, both email fields and the error text to the target's
 * fields by view id. It also routes clicks on the get-report button to getReport. Each lookup
 * passes a description naming the field or method it serves. unbind clears the four view fields.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class ReportDownloadActivity$$ViewBinder<T extends ReportDownloadActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.et_input_mailbox, "field 'etInputMailbox'");
    target.etInputMailbox = finder.castView(view, R.id.et_input_mailbox, "field 'etInputMailbox'");
    view = finder.findRequiredView(source, R.id.et_confirm_mailbox, "field 'etConfirmMailbox'");
    target.etConfirmMailbox = finder.castView(view, R.id.et_confirm_mailbox, "field 'etConfirmMailbox'");
    view = finder.findRequiredView(source, R.id.tv_error_tips, "field 'tvErrorTips'");
    target.tvErrorTips = finder.castView(view, R.id.tv_error_tips, "field 'tvErrorTips'");
    view = finder.findRequiredView(source, R.id.btn_get_report, "method 'getReport'");
    // The debouncing listener keeps rapid repeated taps from calling getReport twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getReport();
      }
    });
  }

  /**
   * Only the fields are cleared; the button's click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.etInputMailbox = null;
    target.etConfirmMailbox = null;
    target.tvErrorTips = null;
  }
}
