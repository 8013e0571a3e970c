/*
 * Assigns four views found by id in a source view to UCenterWenZhenActivity's fields: the bar
 * title, a RecyclerViewForEmpty, its EmptyView and a SmartRefreshLayout. No click listeners are
 * set, so unbind only nulls these fields, and a second call throws IllegalStateException.
 */
package com.oblalix.jjk.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UCenterWenZhenActivity_ViewBinding implements Unbinder {
    private UCenterWenZhenActivity target;

    public UCenterWenZhenActivity_ViewBinding(UCenterWenZhenActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent from source or the view
        // is of another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wz_lv, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_wz_list, "field 'mEmptyView'", EmptyView.class);
        target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_guahao_list, "field 'scRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        UCenterWenZhenActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.scRefresh = null;
    }
}
