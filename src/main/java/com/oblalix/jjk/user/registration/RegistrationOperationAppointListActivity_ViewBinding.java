/*
 * Fills RegistrationOperationAppointListActivity's list, SmartRefreshLayout, title TextView and
 * EmptyView fields and nulls them in unbind.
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

public class RegistrationOperationAppointListActivity_ViewBinding implements Unbinder {
    private RegistrationOperationAppointListActivity target;

    public RegistrationOperationAppointListActivity_ViewBinding(RegistrationOperationAppointListActivity target, View source) {
        this.target = target;

        // These ids are the same ones RegistrationGuahoaAppointListActivity_ViewBinding looks up,
        // so each layout needs all four with matching classes, or the lookup throws
        // IllegalStateException.
        target.hospitalLv = Utils.findRequiredViewAsType(source, R.id.hospital_lv, "field 'hospitalLv'", RecyclerViewForEmpty.class);
        target.scRefresh = Utils.findRequiredViewAsType(source, R.id.sc_refresh, "field 'scRefresh'", SmartRefreshLayout.class);
        target.mTilteView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTilteView'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_guahao_list, "field 'mEmptyView'", EmptyView.class);
    }

    @Override
    public void unbind() {
        RegistrationOperationAppointListActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's fields are null; activity code reading them later gets null.
        target.hospitalLv = null;
        target.scRefresh = null;
        target.mTilteView = null;
        target.mEmptyView = null;
    }
}
