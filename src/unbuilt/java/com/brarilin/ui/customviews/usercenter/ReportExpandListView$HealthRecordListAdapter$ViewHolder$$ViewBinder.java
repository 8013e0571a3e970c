/*
 * Connects the five widget fields of a report row's view holder to the views in its inflated
 * layout, and clears them again. bind runs once per new row, through ButterKnife.bind in the
 * holder's constructor, and unbind sets each field back to null so the holder stops holding on to
 * those views.
 */
package com.brarilin.ui.customviews.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ReportExpandListView$HealthRecordListAdapter$ViewHolder$$ViewBinder<T extends ReportExpandListView.HealthRecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. If the layout lacks the id, Butter Knife throws rather than leaving
    // the field null, and the quoted field name is used in that error message.
    view = finder.findRequiredView(source, R.id.tv_action_right, "field 'tvActionRight'");
    target.tvActionRight = finder.castView(view, R.id.tv_action_right, "field 'tvActionRight'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.report_type, "field 'tvReportType'");
    target.tvReportType = finder.castView(view, R.id.report_type, "field 'tvReportType'");
    view = finder.findRequiredView(source, R.id.subtitle, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, R.id.subtitle, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, R.id.report_time, "field 'tvReportTime'");
    target.tvReportTime = finder.castView(view, R.id.report_time, "field 'tvReportTime'");
  }

  @Override public void unbind(T target) {
    target.tvActionRight = null;
    target.ivHead = null;
    target.tvReportType = null;
    target.tvSubtitle = null;
    target.tvReportTime = null;
  }
}
