/*
 * Binds the four views of the department detail screen to the activity's fields, and clears them
 * again. bind looks up each required view by its ID in the source and casts it to the field's
 * type. The description string names the field in the error raised when a view is missing. unbind
 * sets the same four fields to null, so the activity must not use them afterwards.
 */
package com.brarilin.ui.enterprise;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupDetailsActivity$$ViewBinder<T extends GroupDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
        target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
        view = finder.findRequiredView(source, R.id.tv_details_title, "field 'tvDetailsTitle'");
        target.tvDetailsTitle = finder.castView(view, R.id.tv_details_title, "field 'tvDetailsTitle'");
        view = finder.findRequiredView(source, R.id.lv_listview, "field 'lvListview'");
        target.lvListview = finder.castView(view, R.id.lv_listview, "field 'lvListview'");
        view = finder.findRequiredView(source, R.id.sm_refresh, "field 'smRefresh'");
        target.smRefresh = finder.castView(view, R.id.sm_refresh, "field 'smRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.tvTopviewTitle = null;
        target.tvDetailsTitle = null;
        target.lvListview = null;
        target.smRefresh = null;
    }
}
