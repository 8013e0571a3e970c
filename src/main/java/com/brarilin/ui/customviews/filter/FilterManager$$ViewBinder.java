/*
 * Fills a FilterManager's mFilterMenuView with the view whose id is filterMenuView, looked up as a
 * required view in the given source, and sets that field back to null on unbind.
 */
package com.brarilin.ui.customviews.filter;

import android.view.View;

import butterknife7.ButterKnife;

import com.brarilin.R;

public class FilterManager$$ViewBinder<T extends FilterManager> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.filterMenuView, "field 'mFilterMenuView'");
        target.mFilterMenuView = finder.castView(view, R.id.filterMenuView, "field 'mFilterMenuView'");
    }

    @Override
    public void unbind(T target) {
        target.mFilterMenuView = null;
    }
}
