/*
 * Assigns the title view and the sticky-header list, both found by id in the source, to the
 * target's fields; unbind sets both to null, so the activity keeps no view references afterwards.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class CheckupReportAllDetailListActivity$$ViewBinder<T extends CheckupReportAllDetailListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.tv_topview_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.lv_header_items, "field 'lvHeaderItem'");
        target.lvHeaderItem = finder.castView(view, R.id.lv_header_items, "field 'lvHeaderItem'");
    }

    @Override public void unbind(T target) {
        target.titleView = null;
        target.lvHeaderItem = null;
    }
}
