/*
 * Copies the two required views from source into a fragment: each id is found and cast into
 * smRefresh or ryclcer, and the quoted field name describes a failure.
 */
package com.brarilin.ui.enterprise;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupListFragment$$ViewBinder<T extends GroupListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sm_refresh, "field 'smRefresh'");
        target.smRefresh = finder.castView(view, R.id.sm_refresh, "field 'smRefresh'");
        view = finder.findRequiredView(source, R.id.ryclcer, "field 'ryclcer'");
        target.ryclcer = finder.castView(view, R.id.ryclcer, "field 'ryclcer'");
    }

    @Override
    public void unbind(T target) {
        // Drops both view references when the target unbinds.
        target.smRefresh = null;
        target.ryclcer = null;
    }
}
