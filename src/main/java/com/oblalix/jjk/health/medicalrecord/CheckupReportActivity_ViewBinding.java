/*
 * Wires CheckupReportActivity to its layout with ButterKnife. Fourteen views are stored in fields
 * of the activity, and nine views get debounced click listeners that call activity methods. Every
 * view with a listener is also kept in a field of this binding, so that unbind can detach exactly
 * those listeners. Four of those views (bt_import, rl_body_viewpager, all_checkup_item_title and
 * rl_doctor_analyse_entry) have no activity field and are referenced only here.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.view.View;

import android.widget.RelativeLayout;
import android.widget.TextView;
import com.oblalix.jjk.health.view.CheckupBodyView;
import com.oblalix.jjk.widget.FixedHighListView;
import com.oblalix.jjk.widget.FloatActionView;
import com.oblalix.jjk.widget.ImageIndexLayout;
import com.oblalix.jjk.widget.fancycoverflow.FancyCoverFlow;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupReportActivity_ViewBinding implements Unbinder {
    private CheckupReportActivity target;
    /**
     * The nine views that received click listeners. Each is assigned once in the constructor and
     * used in unbind to remove the listener from the same view it was set on.
     */
    private View viewTvTitleRight;
    private View viewDoctorAnalyseText;
    private View viewRlSelfImport;
    private View viewRlDoctorAdvice;
    private View viewReportOutBtn;
    private View viewBtImport;
    private View viewRlBodyViewpager;
    private View viewAllCheckupItemTitle;
    private View viewRlDoctorAnalyseEntry;

    public CheckupReportActivity_ViewBinding(final CheckupReportActivity target, View source) {
        this.target = target;
        // Scratch reference reused for each clickable entry across its find, cast, keep and
        // setOnClickListener steps.
        View view;
        target.bodyView = Utils.findRequiredViewAsType(source, R.id.report_body, "field 'bodyView'", CheckupBodyView.class);
        // For a view that is both a field and a click target, findRequiredView and castView run
        // separately. This lets the untyped View be kept for the listener, while castView still
        // throws IllegalStateException if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onPopWindow'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        viewTvTitleRight = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable post has run, so a quick double tap calls onPopWindow once. The anonymous
        // class captures target, which is why the parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPopWindow();
            }
        });
        view = Utils.findRequiredView(source, R.id.doctor_analyse_text, "field 'tvDoctorAnalyse' and method 'analyseEntryClick'");
        target.tvDoctorAnalyse = Utils.castView(view, R.id.doctor_analyse_text, "field 'tvDoctorAnalyse'", TextView.class);
        viewDoctorAnalyseText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.analyseEntryClick();
            }
        });
        target.lvAllItems = Utils.findRequiredViewAsType(source, R.id.all_item_listview, "field 'lvAllItems'", FixedHighListView.class);
        target.fancyCoverFlow = Utils.findRequiredViewAsType(source, R.id.fancyCoverFlow, "field 'fancyCoverFlow'", FancyCoverFlow.class);
        target.imageIndexLayout = Utils.findRequiredViewAsType(source, R.id.imageIndexLayout, "field 'imageIndexLayout'", ImageIndexLayout.class);
        target.mActionView = Utils.findRequiredViewAsType(source, R.id.float_acton_view, "field 'mActionView'", FloatActionView.class);
        target.rlDemoLayout = Utils.findRequiredViewAsType(source, R.id.rl_demo_Layout, "field 'rlDemoLayout'", RelativeLayout.class);
        target.rlReportLayout = Utils.findRequiredViewAsType(source, R.id.rl_report_Layout, "field 'rlReportLayout'", RelativeLayout.class);
        target.rlImportLayout = Utils.findRequiredViewAsType(source, R.id.rl_import_Layout, "field 'rlImportLayout'", RelativeLayout.class);
        // The description string names both the field and the method, so a lookup failure
        // identifies which binding broke.
        view = Utils.findRequiredView(source, R.id.rl_self_import, "field 'rlSelfImportLayout' and method 'onSelfImportReport'");
        target.rlSelfImportLayout = Utils.castView(view, R.id.rl_self_import, "field 'rlSelfImportLayout'", RelativeLayout.class);
        viewRlSelfImport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelfImportReport();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_doctor_advice, "field 'rlDoctorAdvice' and method 'doctorAdviceClick'");
        target.rlDoctorAdvice = Utils.castView(view, R.id.rl_doctor_advice, "field 'rlDoctorAdvice'", RelativeLayout.class);
        viewRlDoctorAdvice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doctorAdviceClick();
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.report_out_btn, "field 'report_out_btn' and method 'report_out'");
        target.report_out_btn = Utils.castView(view, R.id.report_out_btn, "field 'report_out_btn'", TextView.class);
        viewReportOutBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.report_out();
            }
        });
        // bt_import is only a click target. It gets no activity field, so viewBtImport is the only
        // reference used to detach its listener.
        view = Utils.findRequiredView(source, R.id.bt_import, "method 'onImportReport'");
        viewBtImport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImportReport();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_body_viewpager, "method 'bodySystemClick'");
        viewRlBodyViewpager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bodySystemClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.all_checkup_item_title, "method 'allItemTitleClick'");
        viewAllCheckupItemTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allItemTitleClick();
            }
        });
        // doctor_analyse_text and rl_doctor_analyse_entry both call analyseEntryClick, so a tap on
        // either view runs the same handler.
        view = Utils.findRequiredView(source, R.id.rl_doctor_analyse_entry, "method 'analyseEntryClick'");
        viewRlDoctorAnalyseEntry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.analyseEntryClick();
            }
        });
    }

    @Override
    public void unbind() {
        CheckupReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a repeated unbind throws before any field is touched again.
        this.target = null;
        target.bodyView = null;
        target.tvTitleRight = null;
        target.tvDoctorAnalyse = null;
        target.lvAllItems = null;
        target.fancyCoverFlow = null;
        target.imageIndexLayout = null;
        target.mActionView = null;
        target.rlDemoLayout = null;
        target.rlReportLayout = null;
        target.rlImportLayout = null;
        target.rlSelfImportLayout = null;
        target.rlDoctorAdvice = null;
        target.titleView = null;
        target.report_out_btn = null;
        // Each listener is removed before its view reference is dropped. Otherwise the view would
        // keep an anonymous listener that still refers to the activity.
        viewTvTitleRight.setOnClickListener(null);
        viewTvTitleRight = null;
        viewDoctorAnalyseText.setOnClickListener(null);
        viewDoctorAnalyseText = null;
        viewRlSelfImport.setOnClickListener(null);
        viewRlSelfImport = null;
        viewRlDoctorAdvice.setOnClickListener(null);
        viewRlDoctorAdvice = null;
        viewReportOutBtn.setOnClickListener(null);
        viewReportOutBtn = null;
        viewBtImport.setOnClickListener(null);
        viewBtImport = null;
        viewRlBodyViewpager.setOnClickListener(null);
        viewRlBodyViewpager = null;
        viewAllCheckupItemTitle.setOnClickListener(null);
        viewAllCheckupItemTitle = null;
        viewRlDoctorAnalyseEntry.setOnClickListener(null);
        viewRlDoctorAnalyseEntry = null;
    }
}
