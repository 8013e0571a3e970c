/*
 * Connects CheckupShowDemoActivity to the views of its inflated layout. bind looks up each
 * required view by resource id in source, casts it to the field's widget type and stores it on
 * target. For five of those views it also installs a click listener that calls the matching
 * handler on target. unbind sets the same thirteen fields back to null, so the activity stops
 * referring to the views.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class CheckupShowDemoActivity$$ViewBinder<T extends CheckupShowDemoActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * The views are bound in a fixed order, so if one lookup throws, the fields before it are
     * already set and the later ones keep their previous values.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView reports a missing id with the quoted description instead of returning
        // null, and castView checks that the found view has the field's type, so a layout change
        // shows up here by field name.
        target.rlEntry = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_entry, "field 'rlEntry'"), R.id.rl_entry, "field 'rlEntry'");
        // The view with id sv_report is the one stored in llReportImage, so that layout node must
        // be a LinearLayout.
        target.llReportImage = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.sv_report, "field 'llReportImage'"), R.id.sv_report, "field 'llReportImage'");
        // Reused for each view that needs both a field and a click listener, so each such view is
        // looked up only once.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onActionBuy'");
        target.tvBuy = (TextView) finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
        // The listener captures the final target and forwards each accepted click to onActionBuy.
        // The debouncing base class drops further clicks that arrive before it re-enables itself
        // after a handled one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionBuy();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_import, "field 'tvImport' and method 'onActionImport'");
        target.tvImport = (TextView) finder.castView(view, R.id.tv_import, "field 'tvImport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionImport();
            }
        });
        target.tvTopviewTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'"), R.id.tv_topview_title, "field 'tvTopviewTitle'");
        view = (View) finder.findRequiredView(source, R.id.header_import, "field 'headerImport' and method 'onActionHeaderImport'");
        target.headerImport = (TextView) finder.castView(view, R.id.header_import, "field 'headerImport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionHeaderImport();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.header_buy, "field 'headerBuy' and method 'onActionHeaderBuy'");
        target.headerBuy = (TextView) finder.castView(view, R.id.header_buy, "field 'headerBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionHeaderBuy();
            }
        });
        target.imgBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'"), R.id.img_bg, "field 'imgBg'");
        target.demoImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.demo_img, "field 'demoImg'"), R.id.demo_img, "field 'demoImg'");
        // llSwitch also gets a touch listener in the activity's initViews: this click listener
        // handles the tap and the touch listener feeds the swipe check.
        view = (View) finder.findRequiredView(source, R.id.ll_switch, "field 'llSwitch' and method 'onSwitchView'");
        target.llSwitch = (LinearLayout) finder.castView(view, R.id.ll_switch, "field 'llSwitch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwitchView();
            }
        });
        target.titleBar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.demoHeaderLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.demo_header_ll, "field 'demoHeaderLl'"), R.id.demo_header_ll, "field 'demoHeaderLl'");
        target.llBtn = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'"), R.id.ll_btn, "field 'llBtn'");
    }

    /**
     * Clears only the field references; the click listeners set in bind stay attached to the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.rlEntry = null;
        target.llReportImage = null;
        target.tvBuy = null;
        target.tvImport = null;
        target.tvTopviewTitle = null;
        target.headerImport = null;
        target.headerBuy = null;
        target.imgBg = null;
        target.demoImg = null;
        target.llSwitch = null;
        target.titleBar = null;
        target.demoHeaderLl = null;
        target.llBtn = null;
    }
}
