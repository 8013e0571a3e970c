/*
 * Binds CheckupReportAllDetailListActivity's title TextView (tv_topview_title) and its
 * StickyListHeadersListView (lv_header_items) on construction, and clears both fields in unbind.
 */
package com.oblalix.jjk.health.medicalrecord;

import android.view.View;

import android.widget.TextView;
import com.oblalix.jjk.health.view.StickyListHeadersListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class CheckupReportAllDetailListActivity_ViewBinding implements Unbinder {
    private CheckupReportAllDetailListActivity target;

    public CheckupReportAllDetailListActivity_ViewBinding(final CheckupReportAllDetailListActivity target, View source) {
        this.target = target;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'titleView'", TextView.class);
        // Required lookup: lv_header_items must be a StickyListHeadersListView, or construction
        // throws IllegalStateException.
        target.lvHeaderItem = Utils.findRequiredViewAsType(source, R.id.lv_header_items, "field 'lvHeaderItem'", StickyListHeadersListView.class);
    }

    @Override
    public void unbind() {
        CheckupReportAllDetailListActivity target = this.target;
        // A repeated unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleView = null;
        target.lvHeaderItem = null;
    }
}
