/*
 * Binds the tab bar, the pager and the title view of the department list screen to the activity's
 * fields, and releases them. bind finds each required view by ID and casts it to the field's type;
 * the description string names the field in the error for a missing view. unbind nulls the same
 * three fields.
 */
package com.brarilin.ui.enterprise;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;

public class GroupListActivity$$ViewBinder<T extends GroupListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.group_tab, "field 'groupTab'");
        target.groupTab = finder.castView(view, R.id.group_tab, "field 'groupTab'");
        view = finder.findRequiredView(source, R.id.group_vp, "field 'groupVp'");
        target.groupVp = finder.castView(view, R.id.group_vp, "field 'groupVp'");
        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
        target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    }

    @Override
    public void unbind(T target) {
        target.groupTab = null;
        target.groupVp = null;
        target.tvTopviewTitle = null;
    }
}
