/*
 * Looks up the top title TextView under source and stores it in the activity's mTopTitle. unbind
 * clears that field and throws if called a second time, because it drops the target reference
 * first.
 */
package com.oblalix.jjk.health;

import android.view.View;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class DoctorListActivity_ViewBinding implements Unbinder {
    private DoctorListActivity target;

    public DoctorListActivity_ViewBinding(final DoctorListActivity target, View source) {
        this.target = target;
        target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'mTopTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        DoctorListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTopTitle = null;
    }
}
