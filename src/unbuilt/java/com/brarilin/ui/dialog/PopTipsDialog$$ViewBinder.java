/*
 * Wires the PopTipsDialog in this package to its message text, three buttons and two button
 * containers. bind finds each view by id and casts it into the target's field. The cancel, confirm
 * and acknowledge buttons get debounced click listeners that call close, confirm and iKnow. unbind
 * nulls all six fields.
 */
package com.brarilin.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class PopTipsDialog$$ViewBinder<T extends com.brarilin.ui.dialog.PopTipsDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pop_text, "field 'popTv'");
        target.popTv = finder.castView(view, R.id.pop_text, "field 'popTv'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'cancelTv' and method 'close'");
        target.cancelTv = finder.castView(view, R.id.tv_cancel, "field 'cancelTv'");
        // Debouncing keeps a fast double tap from running a handler twice while the dialog is
        // dismissing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'confirm'");
        target.confirmTv = finder.castView(view, R.id.tv_confirm, "field 'confirmTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_known, "field 'knownTv' and method 'iKnow'");
        target.knownTv = finder.castView(view, R.id.tv_known, "field 'knownTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iKnow();
            }
        });
        // The containers are bound without listeners because the dialog only toggles their
        // visibility.
        view = finder.findRequiredView(source, R.id.confirm_layout, "field 'confirmLayout'");
        target.confirmLayout = finder.castView(view, R.id.confirm_layout, "field 'confirmLayout'");
        view = finder.findRequiredView(source, R.id.know_layout, "field 'knowLayout'");
        target.knowLayout = finder.castView(view, R.id.know_layout, "field 'knowLayout'");

    }

    @Override
    public void unbind(T target) {
        // Nulls every field bind set, in the same order, so no views outlive the dialog's view.
        target.popTv = null;
        target.cancelTv = null;
        target.confirmTv = null;
        target.knownTv = null;
        target.confirmLayout = null;
        target.knowLayout = null;

    }
}
