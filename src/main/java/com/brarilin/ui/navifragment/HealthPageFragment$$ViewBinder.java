/*
 * Connects HealthPageFragment's fields and click handlers to its inflated layout. bind looks up
 * each id in source through the Finder and casts the view into the matching field. For clickable
 * ids it also installs a listener that calls back into the fragment. unbind later nulls the same
 * fields. The fragment calls bind right after inflating its layout and unbind when its view is
 * destroyed, so the fields are non-null only between those two calls.
 */
package com.brarilin.ui.navifragment;

import android.view.View;

import butterknife7.ButterKnife;

public class HealthPageFragment$$ViewBinder<T extends com.brarilin.ui.navifragment.HealthPageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here instead of
   * leaving a null field; the quoted text names the field or method in that error. One local view
   * is reused for each id in turn, which is why each listener is attached right after its own
   * lookup and before the next one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, com.oblalix.jjk.R.id.tv_topview_title, "field 'tvTopviewTitle'");
    // iv_import is bound both as a field and as a click target. The looked-up view is cast into
    // ivImport and also gets a listener that opens the pop-up menu through startPopWindow.
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.iv_import, "field 'ivImport' and method 'startPopWindow'");
    target.ivImport = finder.castView(view, com.oblalix.jjk.R.id.iv_import, "field 'ivImport'");
    // The debouncing listener ignores further clicks that arrive before the previous click has
    // been handled, so a quick double tap starts only one action.
    view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startPopWindow();
      }
    });
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, com.oblalix.jjk.R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.report_list, "field 'reportList'");
    target.reportList = finder.castView(view, com.oblalix.jjk.R.id.report_list, "field 'reportList'");
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.exception_list, "field 'exceptionList'");
    target.exceptionList = finder.castView(view, com.oblalix.jjk.R.id.exception_list, "field 'exceptionList'");
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.reportlist_ll, "field 'reportlistLl'");
    target.reportlistLl = finder.castView(view, com.oblalix.jjk.R.id.reportlist_ll, "field 'reportlistLl'");
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.noreport_ll, "field 'noreportLl'");
    target.noreportLl = finder.castView(view, com.oblalix.jjk.R.id.noreport_ll, "field 'noreportLl'");
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.excepthealth_ll, "field 'excepthealthLl'");
    target.excepthealthLl = finder.castView(view, com.oblalix.jjk.R.id.excepthealth_ll, "field 'excepthealthLl'");
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.oblalix.jjk.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, com.oblalix.jjk.R.id.tv_status, "field 'tvStatus'");
    // health_except_more, like iv_import, gets both a field and a click handler; its click goes to
    // startException.
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.health_except_more, "field 'healthExceptMore' and method 'startException'");
    target.healthExceptMore = finder.castView(view, com.oblalix.jjk.R.id.health_except_more, "field 'healthExceptMore'");
    view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startException();
      }
    });
    // From here on the ids are bound only for clicks. No field is stored, so unbind has nothing to
    // clear for them, and these views are reached only through their listeners.
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.health_callcenter, "method 'startCallcenter'");
    view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startCallcenter();
      }
    });
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.getreportlist_ll, "method 'startImportReport'");
    view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startImportReport();
      }
    });
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.uploadreport_tv, "method 'startUploadReport'");
    view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.startUploadReport();
      }
    });
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.check_more, "method 'checkAllReports'");
    view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkAllReports();
      }
    });
    // Tapping the report container goes to checkAllHistory, which in the fragment just forwards to
    // checkAllReports.
    view = finder.findRequiredView(source, com.oblalix.jjk.R.id.report_container, "method 'checkAllHistory'");
    view.setOnClickListener(new butterknife7.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.checkAllHistory();
      }
    });
  }

  /**
   * Clears the eleven fields assigned in bind and leaves the click listeners on the views. After
   * this the fragment's views read as null, which its ReportEvent handler checks before touching
   * the layout.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.ivImport = null;
    target.titleBar = null;
    target.reportList = null;
    target.exceptionList = null;
    target.reportlistLl = null;
    target.noreportLl = null;
    target.excepthealthLl = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.healthExceptMore = null;
  }
}
