/*
 * Connects a DataPowerListActivity to its layout: the title bar, title text, RecyclerView and
 * SmartRefreshLayout go into the activity's fields, and unbind clears them. The ids match the two
 * history screens, though the title fields are looked up first here.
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

public class DataPowerListActivity_ViewBinding implements Unbinder {
    private DataPowerListActivity target;

    public DataPowerListActivity_ViewBinding(final DataPowerListActivity target, View source) {
        this.target = target;
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", View.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTitle'", TextView.class);
        // Throws IllegalStateException if R.id.xlv is missing or not a RecyclerView.
        target.mListview = Utils.findRequiredViewAsType(source, R.id.xlv, "field 'mListview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DataPowerListActivity target = this.target;
        // unbind may run only once; the second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title_bar = null;
        target.tvTitle = null;
        target.mListview = null;
        target.refreshLayout = null;
    }
}
