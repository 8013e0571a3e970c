/*
 * Looks up eleven views of the result fragment's layout under the given root, stores each in a
 * field of HealthDataResultFragment, and clears those fields again on unbind. The constructor does
 * every lookup at once, so the layout passed in must contain every id listed. The fields are
 * written directly, so they must stay visible to this package. No listeners are set, so unbinding
 * only drops references.
 */
package com.oblalix.jjk.health.medicalrecord.fragment;

import android.view.View;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.oblalix.jjk.widget.AnnualLineChartViewEx;
import com.oblalix.jjk.widget.FixedHighListView;
import com.oblalix.jjk.widget.flowlayout.TagFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HealthDataResultFragment_ViewBinding implements Unbinder {
    private HealthDataResultFragment target;

    public HealthDataResultFragment_ViewBinding(final HealthDataResultFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // source or the view is not of the requested class. A layout change therefore fails here
        // rather than later as a null field.
        target.tvRecommendData1 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_data1, "field 'tvRecommendData1'", TextView.class);
        target.tvRecommendData2 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_data2, "field 'tvRecommendData2'", TextView.class);
        target.tvRecommendData3 = Utils.findRequiredViewAsType(source, R.id.tv_recommend_data3, "field 'tvRecommendData3'", TextView.class);
        target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ViewGroup.class);
        target.lvRecommendSale = Utils.findRequiredViewAsType(source, R.id.lv_recommend_sale, "field 'lvRecommendSale'", FixedHighListView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        target.llTopRisk = Utils.findRequiredViewAsType(source, R.id.ll_top_risk, "field 'llTopRisk'", LinearLayout.class);
        target.rlTrend = Utils.findRequiredViewAsType(source, R.id.rl_trend, "field 'rlTrend'", RelativeLayout.class);
        target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
        target.linechart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'linechart'", AnnualLineChartViewEx.class);
        target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        HealthDataResultFragment target = this.target;
        // A second unbind throws here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target first is what makes the check above trip on any later call.
        this.target = null;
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
