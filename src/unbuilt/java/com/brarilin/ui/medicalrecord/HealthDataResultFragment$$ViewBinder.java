/*
 * Binds each of the fragment's eleven view fields to the view with the matching resource id in the
 * given source, and sets all of them back to null on unbind. Binding must finish before the
 * fragment uses any of these fields.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.AnnualLineChartViewEx;
import com.brarilin.middleware.widgets.FixedHighListView;
import com.brarilin.middleware.widgets.flowlayout.TagFlowLayout;

/**
 * T is bounded by the fragment type so its fields can be assigned directly, which requires them to
 * be visible from this package.
 */
public class HealthDataResultFragment$$ViewBinder<T extends HealthDataResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field goes through the same two steps. findRequiredView finds the view by id and fails
    // with the given description, which names the field, if the id is missing; castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_recommend_data1, "field 'tvRecommendData1'");
    target.tvRecommendData1 = finder.castView(view, R.id.tv_recommend_data1, "field 'tvRecommendData1'");
    view = finder.findRequiredView(source, R.id.tv_recommend_data2, "field 'tvRecommendData2'");
    target.tvRecommendData2 = finder.castView(view, R.id.tv_recommend_data2, "field 'tvRecommendData2'");
    view = finder.findRequiredView(source, R.id.tv_recommend_data3, "field 'tvRecommendData3'");
    target.tvRecommendData3 = finder.castView(view, R.id.tv_recommend_data3, "field 'tvRecommendData3'");
    view = finder.findRequiredView(source, R.id.sv_root, "field 'svRoot'");
    target.svRoot = finder.castView(view, R.id.sv_root, "field 'svRoot'");
    view = finder.findRequiredView(source, R.id.lv_recommend_sale, "field 'lvRecommendSale'");
    target.lvRecommendSale = finder.castView(view, R.id.lv_recommend_sale, "field 'lvRecommendSale'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.tv_top_title, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.ll_top_risk, "field 'llTopRisk'");
    target.llTopRisk = finder.castView(view, R.id.ll_top_risk, "field 'llTopRisk'");
    view = finder.findRequiredView(source, R.id.rl_trend, "field 'rlTrend'");
    target.rlTrend = finder.castView(view, R.id.rl_trend, "field 'rlTrend'");
    view = finder.findRequiredView(source, R.id.tag_flow_layout, "field 'tagFlowLayout'");
    target.tagFlowLayout = finder.castView(view, R.id.tag_flow_layout, "field 'tagFlowLayout'");
    view = finder.findRequiredView(source, R.id.linechart, "field 'linechart'");
    target.linechart = finder.castView(view, R.id.linechart, "field 'linechart'");
    view = finder.findRequiredView(source, R.id.ll_sale, "field 'llSale'");
    target.llSale = finder.castView(view, R.id.ll_sale, "field 'llSale'");
  }

  /**
   * Sets every field assigned in bind back to null, so the target no longer holds references into
   * the view tree.
   */
  @Override
  public void unbind(T target) {
    target.tvRecommendData1 = null;
    target.tvRecommendData2 = null;
    target.tvRecommendData3 = null;
    target.svRoot = null;
    target.lvRecommendSale = null;
    target.tvTopTitle = null;
    target.llTopRisk = null;
    target.rlTrend = null;
    target.tagFlowLayout = null;
    target.linechart = null;
    target.llSale = null;
  }
}
