/*
 * Wires a DataCollectionFragment to its inflated layout. bind looks up each view by resource id in
 * the source and stores the views the fragment keeps in its fields. It also attaches debounced
 * click listeners that call the fragment's handler methods. unbind later clears those same stored
 * fields, so the fragment no longer holds view references once its view is gone. Views used only
 * as click targets are looked up but not stored, so unbind has nothing to clear for them.
 */
package com.brarilin.ui.health;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

/**
 * The type bound T lets every assignment and call reach the fragment's package-private view fields
 * and handler methods directly, with no casts on the target.
 */
public class DataCollectionFragment$$ViewBinder<T extends DataCollectionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails during bind
   * with an error naming the field or method from the description string, instead of leaving a
   * null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_highrisk, "field 'tvHighrisk'");
    target.tvHighrisk = finder.castView(view, R.id.tv_highrisk, "field 'tvHighrisk'");
    view = finder.findRequiredView(source, R.id.tv_normalrisk, "field 'tvNormalrisk'");
    target.tvNormalrisk = finder.castView(view, R.id.tv_normalrisk, "field 'tvNormalrisk'");
    view = finder.findRequiredView(source, R.id.tv_lowrisk, "field 'tvLowrisk'");
    target.tvLowrisk = finder.castView(view, R.id.tv_lowrisk, "field 'tvLowrisk'");
    view = finder.findRequiredView(source, R.id.arc_tagresult, "field 'arcTagresult'");
    target.arcTagresult = finder.castView(view, R.id.arc_tagresult, "field 'arcTagresult'");
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
    // il_tap is both the ll_tap field and the onStartTap click target.
    // DataCollectionFragment.showTapCard later calls setOnClickListener on this same view, which
    // replaces this debounced listener once a TAP card is shown.
    view = finder.findRequiredView(source, R.id.il_tap, "field 'll_tap' and method 'onStartTap'");
    target.ll_tap = finder.castView(view, R.id.il_tap, "field 'll_tap'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartTap();
      }
    });
    view = finder.findRequiredView(source, R.id.report_body, "field 'reportBody'");
    target.reportBody = finder.castView(view, R.id.report_body, "field 'reportBody'");
    view = finder.findRequiredView(source, R.id.medical_img_lock, "field 'medicalImgLock'");
    target.medicalImgLock = finder.castView(view, R.id.medical_img_lock, "field 'medicalImgLock'");
    view = finder.findRequiredView(source, R.id.dna_img_lock, "field 'dnaImgLock'");
    target.dnaImgLock = finder.castView(view, R.id.dna_img_lock, "field 'dnaImgLock'");
    view = finder.findRequiredView(source, R.id.tap_img_lock, "field 'tapImgLock'");
    target.tapImgLock = finder.castView(view, R.id.tap_img_lock, "field 'tapImgLock'");
    view = finder.findRequiredView(source, R.id.checkup_divider_betweenheader, "field 'checkupDividerBetweenheader'");
    // The divider fields are declared as plain View, so the found view is assigned directly
    // without castView.
    target.checkupDividerBetweenheader = view;
    view = finder.findRequiredView(source, R.id.rl_checkup, "field 'rlCheckup' and method 'onUnlockReport'");
    target.rlCheckup = finder.castView(view, R.id.rl_checkup, "field 'rlCheckup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUnlockReport();
      }
    });
    // rlException goes to onExceptionEntry, whose body is empty, so taps on this row change
    // nothing.
    view = finder.findRequiredView(source, R.id.rl_exception, "field 'rlException' and method 'onExceptionEntry'");
    target.rlException = finder.castView(view, R.id.rl_exception, "field 'rlException'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExceptionEntry();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exception_total, "field 'tvExceptionTotal'");
    target.tvExceptionTotal = finder.castView(view, R.id.tv_exception_total, "field 'tvExceptionTotal'");
    view = finder.findRequiredView(source, R.id.dna_divider_betweenheader, "field 'dnaDividerBetweenheader'");
    target.dnaDividerBetweenheader = view;
    view = finder.findRequiredView(source, R.id.rl_dna, "field 'rlDna'");
    target.rlDna = finder.castView(view, R.id.rl_dna, "field 'rlDna'");
    view = finder.findRequiredView(source, R.id.tap_divider_betweenheader, "field 'tapDividerBetweenheader'");
    target.tapDividerBetweenheader = view;
    view = finder.findRequiredView(source, R.id.rl_tap, "field 'rlTap'");
    target.rlTap = finder.castView(view, R.id.rl_tap, "field 'rlTap'");
    view = finder.findRequiredView(source, R.id.tap_name, "field 'tapName'");
    target.tapName = finder.castView(view, R.id.tap_name, "field 'tapName'");
    // From here on the views serve only as click targets: none is stored on the fragment, and
    // unbind does not touch them.
    view = finder.findRequiredView(source, R.id.il_medicalcheckup, "method 'onStartCheckupReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartCheckupReport();
      }
    });
    view = finder.findRequiredView(source, R.id.il_dna, "method 'onStartDnaReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartDnaReport();
      }
    });
    view = finder.findRequiredView(source, R.id.unlock_dna_data, "method 'onUnlockDNA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUnlockDNA();
      }
    });
    view = finder.findRequiredView(source, R.id.unlock_tap, "method 'onUnlockTAP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUnlockTAP();
      }
    });
    view = finder.findRequiredView(source, R.id.il_tel, "method 'tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tel();
      }
    });
  }

  /**
   * Nulls exactly the twenty fields assigned in bind. Click listeners attached in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.tvHighrisk = null;
    target.tvNormalrisk = null;
    target.tvLowrisk = null;
    target.arcTagresult = null;
    target.tvResult = null;
    target.tvValue = null;
    target.ll_tap = null;
    target.reportBody = null;
    target.medicalImgLock = null;
    target.dnaImgLock = null;
    target.tapImgLock = null;
    target.checkupDividerBetweenheader = null;
    target.rlCheckup = null;
    target.rlException = null;
    target.tvExceptionTotal = null;
    target.dnaDividerBetweenheader = null;
    target.rlDna = null;
    target.tapDividerBetweenheader = null;
    target.rlTap = null;
    target.tapName = null;
  }
}
