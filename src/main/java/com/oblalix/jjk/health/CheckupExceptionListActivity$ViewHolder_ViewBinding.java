/*
 * ButterKnife binding that stores one text view from the root into the holder and clears it on
 * unbind.
 */
package com.oblalix.jjk.health;

import android.view.View;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupExceptionListActivity$ViewHolder_ViewBinding implements Unbinder {
    private CheckupExceptionListActivity.ViewHolder target;

    public CheckupExceptionListActivity$ViewHolder_ViewBinding(final CheckupExceptionListActivity.ViewHolder target, View source) {
        this.target = target;
        // Fails with an exception if no view with this id exists or if it is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckupExceptionListActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this first makes any second unbind throw.
        this.target = null;
        target.tvTitle = null;
    }
}
