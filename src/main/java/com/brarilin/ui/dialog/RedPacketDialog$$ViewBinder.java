/*
 * Wires RedPacketDialog's views to its fields and click handlers. bind finds each view by id in
 * source, casts it into the matching field, and gives the button and the close icon click
 * listeners that call startActivity and close. unbind nulls the same three fields so the dialog
 * keeps no view references after its view is torn down.
 */
package com.brarilin.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class RedPacketDialog$$ViewBinder<T extends com.brarilin.ui.dialog.RedPacketDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description text rather than returning null, so every id
        // here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.num_tv, "field 'num_tv'");
        target.num_tv = finder.castView(view, R.id.num_tv, "field 'num_tv'");
        view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'startActivity'");
        target.button = finder.castView(view, R.id.button, "field 'button'");
        // The debouncing listener drops rapid repeat taps, so one tap cannot open the coupon
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startActivity();
            }
        });
        view = finder.findRequiredView(source, R.id.close_iv, "field 'close_iv' and method 'close'");
        target.close_iv = finder.castView(view, R.id.close_iv, "field 'close_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set; a new field added to bind needs a matching null
        // here.
        target.num_tv = null;
        target.button = null;
        target.close_iv = null;

    }
}
