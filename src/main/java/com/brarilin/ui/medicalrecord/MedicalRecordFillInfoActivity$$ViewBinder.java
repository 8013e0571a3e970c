/*
 * Binds six of the fill-in form's views into MedicalRecordFillInfoActivity fields and hooks three
 * of them to its handlers. bind must run before the activity reads any of these fields, and unbind
 * nulls every one of them again so no view is held after teardown. Each lookup is required, so a
 * layout missing one of these ids fails at bind time, with the quoted field name in the message.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.oblalix.jjk.R;

public class MedicalRecordFillInfoActivity$$ViewBinder<T extends MedicalRecordFillInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    // The description names both the field and the click method, so an error for this id points at
    // both.
    view = finder.findRequiredView(source, R.id.tv_medicalid_type, "field 'tvmedicaltype' and method 'selectType'");
    target.tvmedicaltype = finder.castView(view, R.id.tv_medicalid_type, "field 'tvmedicaltype'");
    // The debounced listener drops rapid repeat taps before selectType runs, so one burst of taps
    // starts the type menu only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectType();
        }
      });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etIdNumber'");
    target.etIdNumber = finder.castView(view, R.id.et_content, "field 'etIdNumber'");
    view = finder.findRequiredView(source, R.id.guide_getreport, "field 'guideGetreport' and method 'getReport'");
    target.guideGetreport = finder.castView(view, R.id.guide_getreport, "field 'guideGetreport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getReport();
        }
      });
    view = finder.findRequiredView(source, R.id.guide_clearid, "field 'imageclear' and method 'clearIdNumber'");
    target.imageclear = finder.castView(view, R.id.guide_clearid, "field 'imageclear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clearIdNumber();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.tvFinish = null;
    target.tvmedicaltype = null;
    target.etIdNumber = null;
    target.guideGetreport = null;
    target.imageclear = null;
  }
}
