/*
 * Binds a BindGeneReSendFg to its layout: fourteen views go into fragment fields. They include the
 * ed_scanexpresscode and ed_scancode inputs, a further input inside import_expressother, four
 * resend TextViews, a spinner and the wrong_ll and wong_ll_ex rows. Four views get debounced click
 * listeners: tv_resend_confirm calls onClickConfrimBt, dial_underline calls dialtoCustomService,
 * img_startscan_express calls scanExpressBarCode and img_startscan_barcode calls scanBarCode.
 * unbind nulls the fields, then detaches the four listeners, and may run only once.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BindGeneReSendFg_ViewBinding implements Unbinder {
    private BindGeneReSendFg target;
    private View viewTvResendConfirm;
    private View viewDialUnderline;
    private View viewImgStartscanExpress;
    private View viewImgStartscanBarcode;

    public BindGeneReSendFg_ViewBinding(final BindGeneReSendFg target, View source) {
        this.target = target;
        View view;
        target.ed_scanexpresscode = Utils.findRequiredViewAsType(source, R.id.ed_scanexpresscode, "field 'ed_scanexpresscode'", EditText.class);
        target.edScancode = Utils.findRequiredViewAsType(source, R.id.ed_scancode, "field 'edScancode'", EditText.class);
        // Field names here differ from the ids they bind; for example, username_tv holds
        // tv_resend_name. The description string carries the field name for the error message.
        target.username_tv = Utils.findRequiredViewAsType(source, R.id.tv_resend_name, "field 'username_tv'", TextView.class);
        target.callnumber_tv = Utils.findRequiredViewAsType(source, R.id.tv_resend_number, "field 'callnumber_tv'", TextView.class);
        target.idcard_tv = Utils.findRequiredViewAsType(source, R.id.tv_resend_idcard, "field 'idcard_tv'", TextView.class);
        target.idtype_tv = Utils.findRequiredViewAsType(source, R.id.tv_resend_idtype, "field 'idtype_tv'", TextView.class);
        target.expressother_layout = Utils.findRequiredViewAsType(source, R.id.import_expressother, "field 'expressother_layout'", RelativeLayout.class);
        target.scanexpresscodeother_et = Utils.findRequiredViewAsType(source, R.id.ed_scanexpresscodeother, "field 'scanexpresscodeother_et'", EditText.class);
        // The confirm control is cast to LinearLayout, not TextView, so tv_resend_confirm must be
        // a LinearLayout in the layout despite its tv_ prefix.
        view = Utils.findRequiredView(source, R.id.tv_resend_confirm, "field 'confirm_bt' and method 'onClickConfrimBt'");
        target.confirm_bt = Utils.castView(view, R.id.tv_resend_confirm, "field 'confirm_bt'", LinearLayout.class);
        viewTvResendConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfrimBt();
            }
        });
        target.spinnerexpress = Utils.findRequiredViewAsType(source, R.id.spinner_import_express, "field 'spinnerexpress'", Spinner.class);
        target.wrongLl = Utils.findRequiredViewAsType(source, R.id.wrong_ll, "field 'wrongLl'", LinearLayout.class);
        target.wrongTxt = Utils.findRequiredViewAsType(source, R.id.wrong_txt, "field 'wrongTxt'", TextView.class);
        target.wongLlEx = Utils.findRequiredViewAsType(source, R.id.wong_ll_ex, "field 'wongLlEx'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dial_underline, "field 'dialUnderline' and method 'dialtoCustomService'");
        target.dialUnderline = Utils.castView(view, R.id.dial_underline, "field 'dialUnderline'", TextView.class);
        viewDialUnderline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialtoCustomService();
            }
        });
        // The two scan icons have no fragment fields, and each is reachable only through its own
        // field here. Each calls a separate scan method, so the two icons reach different
        // handlers.
        view = Utils.findRequiredView(source, R.id.img_startscan_express, "method 'scanExpressBarCode'");
        viewImgStartscanExpress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanExpressBarCode();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_startscan_barcode, "method 'scanBarCode'");
        viewImgStartscanBarcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanBarCode();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared first, so a second unbind throws before any field or view
        // is touched.
        BindGeneReSendFg target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ed_scanexpresscode = null;
        target.edScancode = null;
        target.username_tv = null;
        target.callnumber_tv = null;
        target.idcard_tv = null;
        target.idtype_tv = null;
        target.expressother_layout = null;
        target.scanexpresscodeother_et = null;
        target.confirm_bt = null;
        target.spinnerexpress = null;
        target.wrongLl = null;
        target.wrongTxt = null;
        target.wongLlEx = null;
        target.dialUnderline = null;
        // Listener removal comes last and uses this object's view fields, because the fragment
        // fields for the same views are already null.
        viewTvResendConfirm.setOnClickListener(null);
        viewTvResendConfirm = null;
        viewDialUnderline.setOnClickListener(null);
        viewDialUnderline = null;
        viewImgStartscanExpress.setOnClickListener(null);
        viewImgStartscanExpress = null;
        viewImgStartscanBarcode.setOnClickListener(null);
        viewImgStartscanBarcode = null;
    }
}
