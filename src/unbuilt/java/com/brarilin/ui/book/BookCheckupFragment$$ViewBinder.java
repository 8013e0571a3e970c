/*
 * Butter Knife binder that finds the fragment's list view and empty-state view by id under a given
 * root view and stores them in its fields, with no click handlers; unbind sets both back to null.
 */
package com.brarilin.ui.book;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.brarilin.R;
import com.brarilin.ui.customviews.EmptyView;

public class BookCheckupFragment$$ViewBinder<T extends BookCheckupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id listView fills the field mListView.
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyView = null;
  }
}
