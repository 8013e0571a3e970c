/*
 * Binds a PopTipsDialog to the views under a source view. The constructor fills the dialog's text
 * and layout fields, failing on any missing id, and wires the cancel, confirm and known views to
 * close, confirm and iKnow. Those three views are kept so unbind can remove their listeners after
 * it clears every bound field.
 */
package com.oblalix.jjk.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class PopTipsDialog_ViewBinding implements Unbinder {
    private PopTipsDialog target;

    private View cancelRef;
    private View confirmRef;
    private View knownRef;

    public PopTipsDialog_ViewBinding(final PopTipsDialog target, View source) {
        this.target = target;

        View view;
        target.popTv = Utils.findRequiredViewAsType(source, R.id.pop_text, "field 'popTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'cancelTv' and method 'close'");
        target.cancelTv = Utils.castView(view, R.id.tv_cancel, "field 'cancelTv'", TextView.class);
        cancelRef = view;
        // Butter Knife's debouncing listener ignores a second click that arrives before its posted
        // reset runs, so a quick double tap calls close only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmTv' and method 'confirm'");
        target.confirmTv = Utils.castView(view, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        confirmRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_known, "field 'knownTv' and method 'iKnow'");
        target.knownTv = Utils.castView(view, R.id.tv_known, "field 'knownTv'", TextView.class);
        knownRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iKnow();
            }
        });
        target.confirmLayout = Utils.findRequiredViewAsType(source, R.id.confirm_layout, "field 'confirmLayout'", ViewGroup.class);
        target.knowLayout = Utils.findRequiredViewAsType(source, R.id.know_layout, "field 'knowLayout'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        PopTipsDialog target = this.target;
        // Unbinding nulls target just below, so a second unbind throws here rather than touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.popTv = null;
        target.cancelTv = null;
        target.confirmTv = null;
        target.knownTv = null;
        target.confirmLayout = null;
        target.knowLayout = null;

        // Listeners are removed through the kept views, since the target's fields for those views
        // were nulled just above.
        cancelRef.setOnClickListener(null);
        cancelRef = null;
        confirmRef.setOnClickListener(null);
        confirmRef = null;
        knownRef.setOnClickListener(null);
        knownRef = null;
    }
}
