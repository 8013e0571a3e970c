/*
 * Binds the title and subtitle TextViews (tv_item_title, tv_item_subtitle) of one
 * CheckupReportItemAdapter header holder, and nulls them in unbind.
 */
package com.oblalix.jjk.health.medicalrecord.adapter;

import android.view.View;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupReportItemAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private CheckupReportItemAdapter.HeaderViewHolder target;

    public CheckupReportItemAdapter$HeaderViewHolder_ViewBinding(final CheckupReportItemAdapter.HeaderViewHolder target, View source) {
        this.target = target;
        // Both ids are required in the header item layout; a missing or non-TextView view throws
        // IllegalStateException.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_subtitle, "field 'tvSubTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckupReportItemAdapter.HeaderViewHolder target = this.target;
        // Each holder has its own binding, so unbind must be called at most once per holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
    }
}
