/*
 * Connects a HealthAbnormalActivity to its layout: eleven views are looked up by id and stored in
 * its fields. Three views also get debounced click listeners, which call onConfirm,
 * toSeeReportSummary and toSeeReportAbnormal on the activity. The clickable views are kept in this
 * object's own fields so unbind can detach their listeners, and two of them have no matching field
 * on the activity. unbind must run once; after it, the activity no longer references these views.
 */
package com.oblalix.jjk.health;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class HealthAbnormalActivity_ViewBinding implements Unbinder {
    private HealthAbnormalActivity target;
    /**
     * Kept only so unbind can remove the click listener; the activity's tvConfirm field points to
     * the same view.
     */
    private View viewTvConfirm;
    private View viewTvAbnormalSeeSummary;
    private View viewTvAbnormalSeeAbnormal;

    public HealthAbnormalActivity_ViewBinding(final HealthAbnormalActivity target, View source) {
        this.target = target;
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTitle'", TextView.class);
        target.llSale = Utils.findRequiredViewAsType(source, R.id.ll_sale, "field 'llSale'", LinearLayout.class);
        target.tvAbnormalContent = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_content, "field 'tvAbnormalContent'", TextView.class);
        target.tvRecheckTitle = Utils.findRequiredViewAsType(source, R.id.tv_recheck_title, "field 'tvRecheckTitle'", TextView.class);
        target.tvRecheckArea = Utils.findRequiredViewAsType(source, R.id.tv_recheck_area, "field 'tvRecheckArea'", TextView.class);
        // The view is fetched once untyped and then reused for both the typed field and the
        // listener, so the cast check and the click hookup apply to the same object.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirm'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        // The anonymous listener captures target, so while it stays attached the view keeps the
        // activity reachable. DebouncingOnClickListener also drops clicks that arrive before the
        // re-enable step of an earlier debounced click has run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        target.rlRecheckInfo = Utils.findRequiredViewAsType(source, R.id.rl_recheck_info, "field 'rlRecheckInfo'", RelativeLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
        target.llReportEntry = Utils.findRequiredViewAsType(source, R.id.ll_report_entry, "field 'llReportEntry'", LinearLayout.class);
        target.llSaleLayout = Utils.findRequiredViewAsType(source, R.id.ll_sale_layout, "field 'llSaleLayout'", LinearLayout.class);
        // This view and the next have no activity field. The description string names only the
        // method, and this object's field is the only reference used later.
        view = Utils.findRequiredView(source, R.id.tv_abnormal_see_summary, "method 'toSeeReportSummary'");
        viewTvAbnormalSeeSummary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSeeReportSummary();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_abnormal_see_abnormal, "method 'toSeeReportAbnormal'");
        viewTvAbnormalSeeAbnormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSeeReportAbnormal();
            }
        });
    }

    @Override
    public void unbind() {
        HealthAbnormalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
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
        // Listeners are removed after the fields are cleared. Each removal breaks the link from
        // the view back to the activity captured by the anonymous listener.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
        viewTvAbnormalSeeSummary.setOnClickListener(null);
        viewTvAbnormalSeeSummary = null;
        viewTvAbnormalSeeAbnormal.setOnClickListener(null);
        viewTvAbnormalSeeAbnormal = null;
    }
}
