/*
 * Connects the annotated view fields of EnterpriseEventActivity to the views under a source view
 * and wires the more button's click to moreClick; unbind reverses this. Each lookup is required,
 * so a missing id or a view of the wrong type fails during construction with a message naming the
 * field.
 */
package com.oblalix.jjk.health.enterprise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EnterpriseEventActivity_ViewBinding implements Unbinder {
    private EnterpriseEventActivity target;
    /**
     * Keeps the more button view so unbind can detach its click listener after the target's field
     * has been cleared.
     */
    private View tvMoreView;

    public EnterpriseEventActivity_ViewBinding(EnterpriseEventActivity target, View source) {
        this.target = target;

        target.scRefresh = Utils.findRequiredViewAsType(source, R.id.sc_refresh, "field 'scRefresh'", SmartRefreshLayout.class);
        target.scView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'scView'", ScrollView.class);
        target.acvitityName = Utils.findRequiredViewAsType(source, R.id.acvitity_name, "field 'acvitityName'", TextView.class);
        target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_topview_title, "field 'tvTopviewTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'moreClick'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", ImageView.class);
        tvMoreView = view;
        // The debouncing listener filters out rapid repeat clicks before it calls moreClick, so a
        // double tap does not build two menus.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.moreClick();
            }
        });
        target.mapNavigation = Utils.findRequiredViewAsType(source, R.id.map_navigation, "field 'mapNavigation'", ImageView.class);
        target.stateOne = Utils.findRequiredViewAsType(source, R.id.state_one, "field 'stateOne'", TextView.class);
        target.stateTwo = Utils.findRequiredViewAsType(source, R.id.state_two, "field 'stateTwo'", TextView.class);
        target.llTitles = Utils.findRequiredViewAsType(source, R.id.ll_titles, "field 'llTitles'", LinearLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EnterpriseEventActivity target = this.target;
        // Unbinding is allowed once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scRefresh = null;
        target.scView = null;
        target.acvitityName = null;
        target.tvTopviewTitle = null;
        target.tvMore = null;
        target.mapNavigation = null;
        target.stateOne = null;
        target.stateTwo = null;
        target.llTitles = null;
        target.tabs = null;

        // Removing the listener drops the view's reference to the activity through the moreClick
        // callback.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
