/*
 * Binds the guide dialog's background image, close icon and get-report text into the fragment's
 * fields, and unbind nulls the same three. No click listeners are set here; the fragment attaches
 * them itself after binding.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class MedicalRecordFloatingGetReportFg$$ViewBinder<T extends MedicalRecordFloatingGetReportFg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_bg, "field 'guideBg'");
    target.guideBg = finder.castView(view, R.id.guide_bg, "field 'guideBg'");
    view = finder.findRequiredView(source, R.id.guide_bg_close, "field 'guideBgClose'");
    target.guideBgClose = finder.castView(view, R.id.guide_bg_close, "field 'guideBgClose'");
    // The lookup is required, so a layout without this id fails at bind time.
    view = finder.findRequiredView(source, R.id.guide_getreport, "field 'guideGetreport'");
    target.guideGetreport = finder.castView(view, R.id.guide_getreport, "field 'guideGetreport'");
  }

  @Override public void unbind(T target) {
    target.guideBg = null;
    target.guideBgClose = null;
    target.guideGetreport = null;
  }
}
