/*
 * Assigns the sm_refresh and ryclcer views found in source to the target's smRefresh and ryclcer
 * fields, and clears both fields on unbind.
 */
package com.brarilin.ui.enterprise;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonAverageListFragment$$ViewBinder<T extends PersonAverageListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and its message names the field.
        view = finder.findRequiredView(source, R.id.sm_refresh, "field 'smRefresh'");
        target.smRefresh = (SmartRefreshLayout) finder.castView(view, R.id.sm_refresh, "field 'smRefresh'");
        view = finder.findRequiredView(source, R.id.ryclcer, "field 'ryclcer'");
        target.ryclcer = (RecyclerView) finder.castView(view, R.id.ryclcer, "field 'ryclcer'");
    }

    @Override
    public void unbind(T target) {
        target.smRefresh = null;
        target.ryclcer = null;
    }
}
