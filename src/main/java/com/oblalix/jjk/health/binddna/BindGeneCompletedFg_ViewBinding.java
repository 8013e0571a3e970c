/*
 * Binds a BindGeneCompletedFg's express name, express phone number and dial layout, and hooks two
 * debounced clicks. Tapping the phone number calls dialExpress, and tapping guide_finish calls
 * close. The clickable views are also kept in this object, so unbind can remove their listeners
 * once the fragment fields are nulled.
 */
package com.oblalix.jjk.health.binddna;

import android.view.View;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BindGeneCompletedFg_ViewBinding implements Unbinder {
    private BindGeneCompletedFg target;
    private View viewExpressPhonenumber;
    private View viewGuideFinish;

    public BindGeneCompletedFg_ViewBinding(final BindGeneCompletedFg target, View source) {
        this.target = target;
        View view;
        target.expressName = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'expressName'", TextView.class);
        // The phone number view serves both as a displayed field and as the tap target for
        // dialExpress, so one lookup feeds both the cast and the listener.
        view = Utils.findRequiredView(source, R.id.express_phonenumber, "field 'expressPhonenumber' and method 'dialExpress'");
        target.expressPhonenumber = Utils.castView(view, R.id.express_phonenumber, "field 'expressPhonenumber'", TextView.class);
        viewExpressPhonenumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dialExpress();
            }
        });
        target.dialLayout = Utils.findRequiredViewAsType(source, R.id.dial_layout, "field 'dialLayout'", ViewGroup.class);
        // guide_finish has no field on the fragment; viewGuideFinish is its only reference and is
        // needed later to clear its listener.
        view = Utils.findRequiredView(source, R.id.guide_finish, "method 'close'");
        viewGuideFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        BindGeneCompletedFg target = this.target;
        // A repeated unbind throws IllegalStateException here, before it would reach the listener
        // views, which are already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.expressName = null;
        target.expressPhonenumber = null;
        target.dialLayout = null;
        viewExpressPhonenumber.setOnClickListener(null);
        viewExpressPhonenumber = null;
        viewGuideFinish.setOnClickListener(null);
        viewGuideFinish = null;
    }
}
