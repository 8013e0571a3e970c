/*
 * Binds the four view fields of RegistrationAccompanyListActivity to views under the given root
 * and releases them again. Lookups use findRequiredViewAsType, which throws when a view is missing
 * or has the wrong type. unbind nulls the target and every field, and it refuses a second call
 * with IllegalStateException.
 */
package com.oblalix.jjk.user.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.EmptyView;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RegistrationAccompanyListActivity_ViewBinding implements Unbinder {
    private RegistrationAccompanyListActivity target;

    public RegistrationAccompanyListActivity_ViewBinding(RegistrationAccompanyListActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hospital_lv, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.scRefresh = Utils.findRequiredViewAsType(source, R.id.sc_refresh, "field 'scRefresh'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_guahao_list, "field 'mEmptyView'", EmptyView.class);
        target.mTilteView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTilteView'", TextView.class);
    }

    @Override
    public void unbind() {
        RegistrationAccompanyListActivity target = this.target;
        // A null target means unbind already ran, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, so the activity no longer refers to its views.
        target.mRecyclerView = null;
        target.scRefresh = null;
        target.mEmptyView = null;
        target.mTilteView = null;
    }
}
