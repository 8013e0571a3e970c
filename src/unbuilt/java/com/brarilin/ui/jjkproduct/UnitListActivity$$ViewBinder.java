/*
 * Wires three views of a UnitListActivity into its fields: the title text, the pull-to-refresh
 * list and the empty-state view. Each view is looked up as required, so a layout missing any id
 * fails at bind time. Unbind nulls all three so the activity stops holding them.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.middleware.widgets.xlistview.XListView;
import com.brarilin.ui.customviews.EmptyView;

public class UnitListActivity$$ViewBinder<T extends UnitListActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
        target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
        view = finder.findRequiredView(source, R.id.lv_products, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.lv_products, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    }

    /**
     * The activity's callbacks test mListView for null, so they depend on this reset to notice
     * that the activity has already unbound.
     */
    @Override public void unbind(T target) {
        target.tvTopviewTitle = null;
        target.mListView = null;
        target.mEmptyView = null;
    }
}
