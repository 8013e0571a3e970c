/*
 * Finds the three views of the exception list screen by id in the given source and assigns them to
 * the target's fields; unbind sets those fields back to null. Each lookup passes a description
 * naming the field it fills, and the found view is cast to the field's type.
 */
package com.brarilin.ui.medicalrecord;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class CheckupExceptionListActivity$$ViewBinder<T extends CheckupExceptionListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'titleView'");
        target.titleView = finder.castView(view, R.id.tv_topview_title, "field 'titleView'");
        view = finder.findRequiredView(source, R.id.lv_items, "field 'lvItem'");
        target.lvItem = finder.castView(view, R.id.lv_items, "field 'lvItem'");
        view = finder.findRequiredView(source, R.id.tv_title_total, "field 'tvTitleTotal'");
        target.tvTitleTotal = finder.castView(view, R.id.tv_title_total, "field 'tvTitleTotal'");
    }

    @Override public void unbind(T target) {
        target.titleView = null;
        target.lvItem = null;
        target.tvTitleTotal = null;
    }
}
