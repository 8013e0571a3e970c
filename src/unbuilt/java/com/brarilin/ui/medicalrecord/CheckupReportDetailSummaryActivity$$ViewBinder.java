/*
 * Binds the summary activity's title and summary text views by resource id, failing if either id
 * is missing from the layout. unbind nulls both fields.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class CheckupReportDetailSummaryActivity$$ViewBinder<T extends CheckupReportDetailSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.tv_topview_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tvSummary'");
    target.tvSummary = finder.castView(view, R.id.tv_summary, "field 'tvSummary'");
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.tvSummary = null;
  }
}
