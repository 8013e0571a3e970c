/*
 * Wires the views of the scan screen into a ZxingCaptureActivity's fields and sends two views'
 * clicks to it. bind looks up each view by resource id in the given source, casts it to the
 * field's widget type and stores it on the target. The light icon and the code text also get click
 * listeners that call the target's onClick. unbind later sets the same ten fields back to null, so
 * they are only usable between bind and unbind.
 */
package com.brarilin.middleware.zxing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class ZxingCaptureActivity$$ViewBinder<T extends ZxingCaptureActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // source, and castView does the same when the view is of another widget type, so a layout
        // lacking any of these ids stops bind partway through.
        target.scanTabMenuBook = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.scan_tab_menu_book, "field 'scanTabMenuBook'"), R.id.scan_tab_menu_book, "field 'scanTabMenuBook'");
        target.scanTabMenuIdcard = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.scan_tab_menu_idcard, "field 'scanTabMenuIdcard'"), R.id.scan_tab_menu_idcard, "field 'scanTabMenuIdcard'");
        target.scanTabMenuTap = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.scan_tab_menu_tap, "field 'scanTabMenuTap'"), R.id.scan_tab_menu_tap, "field 'scanTabMenuTap'");
        target.scanTabMenuDna = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.scan_tab_menu_dna, "field 'scanTabMenuDna'"), R.id.scan_tab_menu_dna, "field 'scanTabMenuDna'");
        target.rdGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rd_group, "field 'rdGroup'"), R.id.rd_group, "field 'rdGroup'");
        target.llIndicate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_indicate, "field 'llIndicate'"), R.id.ll_indicate, "field 'llIndicate'");
        // One lookup feeds both the field and the listener, so the description names both the
        // field and onClick for the failure message.
        View view = (View) finder.findRequiredView(source, R.id.light_iv, "field 'lightIv' and method 'onClick'");
        target.lightIv = (ImageView) finder.castView(view, R.id.light_iv, "field 'lightIv'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The local view is reused here; onClick receives the clicked view, so this handler and
        // the light icon's share one method.
        view = (View) finder.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onClick'");
        target.codeTv = (TextView) finder.castView(view, R.id.code_tv, "field 'codeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlMenuTab = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_menu_tab, "field 'rlMenuTab'"), R.id.rl_menu_tab, "field 'rlMenuTab'");
        target.mTilteView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'"), R.id.tv_topview_title, "field 'mTilteView'");
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay attached to their views and
     * still reference target.
     */
    @Override
    public void unbind(T target) {
        target.scanTabMenuBook = null;
        target.scanTabMenuIdcard = null;
        target.scanTabMenuTap = null;
        target.scanTabMenuDna = null;
        target.rdGroup = null;
        target.llIndicate = null;
        target.lightIv = null;
        target.codeTv = null;
        target.rlMenuTab = null;
        target.mTilteView = null;
    }
}
