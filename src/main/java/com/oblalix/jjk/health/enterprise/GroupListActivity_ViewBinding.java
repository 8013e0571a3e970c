/*
 * Finds GroupListActivity's tab layout, pager and title text in the root view, casts each to its
 * field type and stores it in the activity's bound fields. unbind sets the three fields and its
 * own target reference to null, so a second call throws IllegalStateException and nothing is
 * cleared twice.
 */
package com.oblalix.jjk.health.enterprise;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class GroupListActivity_ViewBinding implements Unbinder {
    private GroupListActivity target;

    public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
        this.target = target;

        target.groupTab = Utils.findRequiredViewAsType(source, R.id.group_tab, "field 'groupTab'", TabLayout.class);
        target.groupVp = Utils.findRequiredViewAsType(source, R.id.group_vp, "field 'groupVp'", ViewPager.class);
        target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        GroupListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupTab = null;
        target.groupVp = null;
        target.tvTopviewTitle = null;
    }
}
