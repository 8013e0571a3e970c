/*
 * Wires the message list screen: the refresh layout, list, empty placeholder and title are looked
 * up by id and stored in WenZhenMessageActivity's fields, and unbind nulls them once.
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

public class WenZhenMessageActivity_ViewBinding implements Unbinder {
    private WenZhenMessageActivity target;

    public WenZhenMessageActivity_ViewBinding(WenZhenMessageActivity target, View source) {
        this.target = target;

        // Each lookup is required, so the constructor throws if the layout lacks any of these four
        // ids or holds a view of a different type there.
        target.scRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_message, "field 'scRefresh'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_message_list, "field 'mEmptyView'", EmptyView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws rather than silently
        // doing nothing.
        WenZhenMessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scRefresh = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.tvTitle = null;
    }
}
