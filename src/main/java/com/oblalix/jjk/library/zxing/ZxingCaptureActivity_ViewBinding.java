/*
 * Wires ZxingCaptureActivity's views and click handling from the inflated layout, and undoes it on
 * unbind. The constructor looks up each required view by id and stores it in the activity's
 * fields; the torch icon and the code text also get debounced click listeners that forward to the
 * activity's onClick. unbind clears every field and both listeners, and may run only once.
 */
package com.oblalix.jjk.library.zxing;

import android.view.View;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class ZxingCaptureActivity_ViewBinding implements Unbinder {
    private ZxingCaptureActivity target;
    /**
     * These two views are kept so unbind can remove their click listeners after the activity
     * fields are cleared.
     */
    private View viewLightIv;
    private View viewCodeTv;

    public ZxingCaptureActivity_ViewBinding(final ZxingCaptureActivity target, View source) {
        this.target = target;
        // Reused for the two views that need both a field and a listener.
        View view;
        target.scanTabMenuBook = Utils.findRequiredViewAsType(source, R.id.scan_tab_menu_book, "field 'scanTabMenuBook'", RadioButton.class);
        target.scanTabMenuIdcard = Utils.findRequiredViewAsType(source, R.id.scan_tab_menu_idcard, "field 'scanTabMenuIdcard'", RadioButton.class);
        target.scanTabMenuTap = Utils.findRequiredViewAsType(source, R.id.scan_tab_menu_tap, "field 'scanTabMenuTap'", RadioButton.class);
        target.scanTabMenuDna = Utils.findRequiredViewAsType(source, R.id.scan_tab_menu_dna, "field 'scanTabMenuDna'", RadioButton.class);
        target.rdGroup = Utils.findRequiredViewAsType(source, R.id.rd_group, "field 'rdGroup'", RadioGroup.class);
        target.llIndicate = Utils.findRequiredViewAsType(source, R.id.ll_indicate, "field 'llIndicate'", LinearLayout.class);
        // Fetched as a plain View first so the same reference can take the listener; castView then
        // checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.light_iv, "field 'lightIv' and method 'onClick'");
        target.lightIv = Utils.castView(view, R.id.light_iv, "field 'lightIv'", ImageView.class);
        viewLightIv = view;
        // The debouncing listener ignores a repeated click in quick succession, so a fast double
        // tap toggles the torch only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same pattern as the torch icon; both clicks end in the activity's single onClick, which
        // switches on the view id.
        view = Utils.findRequiredView(source, R.id.code_tv, "field 'codeTv' and method 'onClick'");
        target.codeTv = Utils.castView(view, R.id.code_tv, "field 'codeTv'", TextView.class);
        viewCodeTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlMenuTab = Utils.findRequiredViewAsType(source, R.id.rl_menu_tab, "field 'rlMenuTab'", RelativeLayout.class);
        target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'mTilteView'", TextView.class);
    }

    @Override
    public void unbind() {
        ZxingCaptureActivity target = this.target;
        // Guards against a second unbind, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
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
        // The listeners capture the activity, so removing them drops the views' path back to it.
        viewLightIv.setOnClickListener(null);
        viewLightIv = null;
        viewCodeTv.setOnClickListener(null);
        viewCodeTv = null;
    }
}
