/*
 * Binds ReportDownloadActivity's title, two EditTexts and error-tips TextView, and routes
 * debounced clicks on btn_get_report to getReport. unbind clears the four fields and removes the
 * button's listener.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.view.View;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class ReportDownloadActivity_ViewBinding implements Unbinder {
    private ReportDownloadActivity target;
    private View viewBtnGetReport;

    public ReportDownloadActivity_ViewBinding(final ReportDownloadActivity target, View source) {
        this.target = target;
        View view;
        target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
        target.etInputMailbox = Utils.findRequiredViewAsType(source, R.id.et_input_mailbox, "field 'etInputMailbox'", EditText.class);
        target.etConfirmMailbox = Utils.findRequiredViewAsType(source, R.id.et_confirm_mailbox, "field 'etConfirmMailbox'", EditText.class);
        target.tvErrorTips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'tvErrorTips'", TextView.class);
        // btn_get_report has no activity field. The View is kept in viewBtnGetReport only so
        // unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_get_report, "method 'getReport'");
        viewBtnGetReport = view;
        // A second tap arriving before the debounce re-enable post runs is dropped, so a quick
        // double tap calls getReport once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getReport();
            }
        });
    }

    @Override
    public void unbind() {
        ReportDownloadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTopviewTitle = null;
        target.etInputMailbox = null;
        target.etConfirmMailbox = null;
        target.tvErrorTips = null;
        // Removing the listener first means the button no longer holds a listener that refers to
        // the activity after unbind.
        viewBtnGetReport.setOnClickListener(null);
        viewBtnGetReport = null;
    }
}
