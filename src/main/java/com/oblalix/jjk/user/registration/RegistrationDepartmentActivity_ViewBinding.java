/*
 * Binds the title, department list and hospital name views of RegistrationDepartmentActivity by id
 * from the given root, throwing when a view is missing or mistyped. unbind clears them and throws
 * IllegalStateException if called a second time.
 */
package com.oblalix.jjk.user.registration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.widget.RecyclerViewForEmpty;

public class RegistrationDepartmentActivity_ViewBinding implements Unbinder {
    private RegistrationDepartmentActivity target;

    public RegistrationDepartmentActivity_ViewBinding(RegistrationDepartmentActivity target, View source) {
        this.target = target;

        target.mTilteView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTilteView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mRecyclerView'", RecyclerViewForEmpty.class);
        target.tvHosName = Utils.findRequiredViewAsType(source, R.id.tv_hos_name, "field 'tvHosName'", TextView.class);
    }

    @Override
    public void unbind() {
        RegistrationDepartmentActivity target = this.target;
        // A null target means bindings were already cleared, so a repeated unbind fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity no longer refers to its views after unbinding.
        target.mTilteView = null;
        target.mRecyclerView = null;
        target.tvHosName = null;
    }
}
