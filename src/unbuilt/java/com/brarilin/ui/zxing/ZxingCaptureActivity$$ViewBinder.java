/*
 * Binds views from a layout into fields of a ZxingCaptureActivity or subclass, and clears them
 * again. bind looks up each required view by resource id, casts it to the field's type and assigns
 * it. For the light and code views it also attaches a debounced click listener that forwards to
 * the target's onClick. unbind nulls the same fields, so it belongs after bind, and the fields
 * cannot be used once it has run.
 */
package com.brarilin.ui.zxing;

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
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error ButterKnife throws when this id is
        // absent from the source.
        view = finder.findRequiredView(source, R.id.scan_tab_menu_book, "field 'scanTabMenuBook'");
        target.scanTabMenuBook = finder.castView(view, R.id.scan_tab_menu_book, "field 'scanTabMenuBook'");
        view = finder.findRequiredView(source, R.id.scan_tab_menu_idcard, "field 'scanTabMenuIdcard'");
        target.scanTabMenuIdcard = finder.castView(view, R.id.scan_tab_menu_idcard, "field 'scanTabMenuIdcard'");
        view = finder.findRequiredView(source, R.id.scan_tab_menu_tap, "field 'scanTabMenuTap'");
        target.scanTabMenuTap = finder.castView(view, R.id.scan_tab_menu_tap, "field 'scanTabMenuTap'");
        view = finder.findRequiredView(source, R.id.scan_tab_menu_dna, "field 'scanTabMenuDna'");
        target.scanTabMenuDna = finder.castView(view, R.id.scan_tab_menu_dna, "field 'scanTabMenuDna'");
        view = finder.findRequiredView(source, R.id.rd_group, "field 'rdGroup'");
        target.rdGroup = finder.castView(view, R.id.rd_group, "field 'rdGroup'");
        view = finder.findRequiredView(source, R.id.ll_indicate, "field 'llIndicate'");
        target.llIndicate = finder.castView(view, R.id.ll_indicate, "field 'llIndicate'");
        // The description names both the field and the method because this view is injected and
        // also wired to onClick.
        view = finder.findRequiredView(source, R.id.light_iv, "field 'lightIv' and method 'onClick'");
        target.lightIv = finder.castView(view, R.id.light_iv, "field 'lightIv'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a
        // later main-thread pass, so rapid taps trigger onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // The clicked view p0 is passed through, so the one shared handler can
                        // tell light_iv from code_tv.
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onClick'");
        target.codeTv = finder.castView(view, R.id.code_tv, "field 'codeTv'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_menu_tab, "field 'rlMenuTab'");
        target.rlMenuTab = finder.castView(view, R.id.rl_menu_tab, "field 'rlMenuTab'");
        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
        target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields leaves the click listeners set in bind attached to their views.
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
