/*
 * Connects HistoryActivity's title text and list view to its fields. Each id is looked up and cast
 * to the field's type, with the quoted text naming the field in missing-view errors.
 */
package com.brarilin.ui.enterprise;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
  }

  /**
   * Clears both references set in bind so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.mListView = null;
  }
}
