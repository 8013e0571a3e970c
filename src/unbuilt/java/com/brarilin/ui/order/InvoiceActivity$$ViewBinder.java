/*
 * Connects InvoiceActivity's annotated fields and click handlers to views in its layout. bind
 * finds each required id in source, checks the view's type with castView, and stores it in the
 * matching field. For clickable ids it also attaches a debouncing listener that calls the
 * activity's handler method. unbind clears the fields again. A missing id or wrong view type makes
 * the finder throw, with the description string naming the field or method in the error.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

/**
 * Generic over T so activities extending InvoiceActivity reuse the same binding.
 */
public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mTilteView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_topview_title, "field \'mTilteView\'"), R.id.tv_topview_title, "field \'mTilteView\'");
        // One lookup serves both the field and the listener, so the description names both.
        View view = (View)finder.findRequiredView(source, R.id.tv_need_invoice, "field \'tvNeedInvoice\' and method \'tvNeedInvoiceClick\'");
        target.tvNeedInvoice = (TextView)finder.castView(view, R.id.tv_need_invoice, "field \'tvNeedInvoice\'");
        // The debouncing listener drops further clicks that arrive before its posted reset runs,
        // so a quick double tap reaches tvNeedInvoiceClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can hold it; the listener keeps the
                // activity reachable as long as the view lives.
                target.tvNeedInvoiceClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_no_need_invoice, "field \'tvNoNeedInvoice\' and method \'tvNoNeedInvoiceClick\'");
        target.tvNoNeedInvoice = (TextView)finder.castView(view, R.id.tv_no_need_invoice, "field \'tvNoNeedInvoice\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvNoNeedInvoiceClick();
            }
        });
        // Container shown or hidden by the activity as a whole when the user switches between
        // wanting an invoice and not.
        target.llInvoiceDetail = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_invoice_detail, "field \'llInvoiceDetail\'"), R.id.ll_invoice_detail, "field \'llInvoiceDetail\'");
        view = (View)finder.findRequiredView(source, R.id.tv_invoice_personal, "field \'tvInvoicePersonal\' and method \'tvInvoicePersonalClick\'");
        target.tvInvoicePersonal = (TextView)finder.castView(view, R.id.tv_invoice_personal, "field \'tvInvoicePersonal\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvInvoicePersonalClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_invoice_company, "field \'tvInvoiceCompany\' and method \'tvInvoiceCompanyClick\'");
        target.tvInvoiceCompany = (TextView)finder.castView(view, R.id.tv_invoice_company, "field \'tvInvoiceCompany\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvInvoiceCompanyClick();
            }
        });
        // Read only when confirming a company invoice; hidden for the personal type.
        target.etInvoicetitle = (EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_invoice_title, "field \'etInvoicetitle\'"), R.id.et_invoice_title, "field \'etInvoicetitle\'");
        // rlAddressEmpty and rlAddressSelect are toggled as a pair: one visible, the other gone.
        target.rlAddressEmpty = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_address_empty, "field \'rlAddressEmpty\'"), R.id.rl_address_empty, "field \'rlAddressEmpty\'");
        target.rlAddressSelect = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_address_select, "field \'rlAddressSelect\'"), R.id.rl_address_select, "field \'rlAddressSelect\'");
        target.tvUserName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_name, "field \'tvUserName\'"), R.id.user_name, "field \'tvUserName\'");
        target.tvUserPhone = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_phone, "field \'tvUserPhone\'"), R.id.user_phone, "field \'tvUserPhone\'");
        target.tvAddressDetail = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.address_detail, "field \'tvAddressDetail\'"), R.id.address_detail, "field \'tvAddressDetail\'");
        // The confirm button returns the edited invoice and address to the caller.
        view = (View)finder.findRequiredView(source, R.id.tv_confirm, "field \'mTvConfirm\' and method \'tvConfirmClick\'");
        target.mTvConfirm = (TextView)finder.castView(view, R.id.tv_confirm, "field \'mTvConfirm\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvConfirmClick();
            }
        });
        // This id has a handler but no field, so nothing for it is cleared in unbind.
        view = (View)finder.findRequiredView(source, R.id.rl_address_layout, "method \'onChoiceAddressClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChoiceAddressClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTilteView = null;
        target.tvNeedInvoice = null;
        target.tvNoNeedInvoice = null;
        target.llInvoiceDetail = null;
        target.tvInvoicePersonal = null;
        target.tvInvoiceCompany = null;
        target.etInvoicetitle = null;
        target.rlAddressEmpty = null;
        target.rlAddressSelect = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvAddressDetail = null;
        target.mTvConfirm = null;
    }
}
