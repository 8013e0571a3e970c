/*
 * Connects a BloodPressFragment's view fields and click handlers to views found under a given root
 * view, and undoes that on unbind. The constructor looks up each required view by id, casts it to
 * the type the field expects and stores it on the target. Five of those views also get debouncing
 * click listeners that call a method on the target, and this object keeps its own reference to
 * each so the listeners can be detached later. unbind runs once, after construction; a second call
 * throws IllegalStateException.
 */
package com.oblalix.jjk.health.chronicdisease;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.AnnualLineChartViewEx;
import com.oblalix.jjk.widget.FixedHighListView;

public class BloodPressFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that bindings were already cleared.
     */
    private BloodPressFragment target;
    /**
     * The five views that carry listeners are kept here, apart from the target's fields, because
     * two of them have no field at all and unbind needs every one to remove its listener.
     */
    private View viewTvWeek;
    private View viewTvMonth;
    private View viewTvDpOpen;
    private View viewRlAddData;
    private View viewRlShowData;

    /**
     * Each lookup searches under source, and a missing id makes ButterKnife throw with the quoted
     * description. Construction therefore fails at the first absent view, leaving the target
     * partly bound.
     */
    public BloodPressFragment_ViewBinding(final BloodPressFragment target, View source) {
        this.target = target;

        View view;
        // The found view is captured in view during the same expression, so one lookup serves both
        // the typed field and the listener below.
        target.tvWeek = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_week, "field 'tvWeek' and method 'onSelectWeek'"), R.id.tv_week, "field 'tvWeek'", TextView.class);
        viewTvWeek = view;
        // A debounced listener drops a click arriving before the previous one is reset on the main
        // thread, so a rapid double tap calls onSelectWeek once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectWeek();
            }
        });
        target.tvMonth = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onSelectMonth'"), R.id.tv_month, "field 'tvMonth'", TextView.class);
        viewTvMonth = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectMonth();
            }
        });
        // These views are only looked up and cast; none of them receives a listener.
        target.weekLineChart = Utils.findRequiredViewAsType(source, R.id.linechart_week, "field 'weekLineChart'", AnnualLineChartViewEx.class);
        target.monthLineChart = Utils.findRequiredViewAsType(source, R.id.linechart_month, "field 'monthLineChart'", AnnualLineChartViewEx.class);
        target.tvEmptyWeek = Utils.findRequiredViewAsType(source, R.id.tv_empty_week, "field 'tvEmptyWeek'", TextView.class);
        target.tvEmptyMonth = Utils.findRequiredViewAsType(source, R.id.tv_empty_month, "field 'tvEmptyMonth'", TextView.class);
        target.flWeek = Utils.findRequiredViewAsType(source, R.id.fl_week, "field 'flWeek'", FrameLayout.class);
        target.flMonth = Utils.findRequiredViewAsType(source, R.id.fl_month, "field 'flMonth'", FrameLayout.class);
        target.llDPLayout = Utils.findRequiredViewAsType(source, R.id.ll_data_power_layout, "field 'llDPLayout'", LinearLayout.class);
        target.llDPNewest = Utils.findRequiredViewAsType(source, R.id.ll_data_power_newest, "field 'llDPNewest'", LinearLayout.class);
        target.tvDPNewestTitle = Utils.findRequiredViewAsType(source, R.id.tv_newest_title, "field 'tvDPNewestTitle'", TextView.class);
        target.tvDPNewestTime = Utils.findRequiredViewAsType(source, R.id.tv_newest_time, "field 'tvDPNewestTime'", TextView.class);
        target.tvDPNewestContent = Utils.findRequiredViewAsType(source, R.id.tv_newest_content, "field 'tvDPNewestContent'", TextView.class);
        target.lvItems = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItems'", FixedHighListView.class);
        target.lvDpOpen = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_dp_open, "field 'lvDpOpen' and method 'tvDpOpenClick'"), R.id.tv_dp_open, "field 'lvDpOpen'", TextView.class);
        viewTvDpOpen = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvDpOpenClick();
            }
        });
        // This view has a handler but no target field, so the reference kept here is its only one.
        view = Utils.findRequiredView(source, R.id.rl_add_data, "method 'addDataClick'");
        viewRlAddData = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDataClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_show_data, "method 'showDataClick'");
        viewRlShowData = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDataClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first so the field can be cleared before the views are
        // released.
        BloodPressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field leaves the fragment holding none of these views once unbind
        // returns.
        target.tvWeek = null;
        target.tvMonth = null;
        target.weekLineChart = null;
        target.monthLineChart = null;
        target.tvEmptyWeek = null;
        target.tvEmptyMonth = null;
        target.flWeek = null;
        target.flMonth = null;
        target.llDPLayout = null;
        target.llDPNewest = null;
        target.tvDPNewestTitle = null;
        target.tvDPNewestTime = null;
        target.tvDPNewestContent = null;
        target.lvItems = null;
        target.lvDpOpen = null;

        // Listeners are removed before the references are dropped, so the views can no longer call
        // into the target.
        viewTvWeek.setOnClickListener(null);
        viewTvWeek = null;
        viewTvMonth.setOnClickListener(null);
        viewTvMonth = null;
        viewTvDpOpen.setOnClickListener(null);
        viewTvDpOpen = null;
        viewRlAddData.setOnClickListener(null);
        viewRlAddData = null;
        viewRlShowData.setOnClickListener(null);
        viewRlShowData = null;
    }
}
