/*
 * Connects a BloodSugarHistoryActivity to its layout, filling the list, refresh layout, title bar
 * and title fields from the same ids the blood pressure history uses. unbind nulls the four fields
 * and throws on a repeated call. No listeners are involved.
 */
package com.oblalix.jjk.health.chronicdisease;

import android.view.View;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BloodSugarHistoryActivity_ViewBinding implements Unbinder {
    private BloodSugarHistoryActivity target;

    public BloodSugarHistoryActivity_ViewBinding(final BloodSugarHistoryActivity target, View source) {
        this.target = target;
        // The list must sit at R.id.xlv and be a RecyclerView, otherwise construction stops with
        // IllegalStateException.
        target.mListview = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'mListview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Requesting plain View means any widget type at title_bar is accepted.
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", View.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BloodSugarHistoryActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mListview = null;
        target.refreshLayout = null;
        target.title_bar = null;
        target.tvTitle = null;
    }
}
