/*
 * Attaches SearchView's fields and listeners to views found in source. The search_et text field
 * gets the SearchView itself as its editor-action listener, and search_iv clicks are sent to
 * SearchView.onClick. unbind clears both fields so the SearchView no longer refers to those views.
 */
package com.brarilin.ui.customviews;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class SearchView$$ViewBinder<T extends com.brarilin.ui.customviews.SearchView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.search_et, "field 'mSearchEt'");
    ((android.widget.TextView) view).setOnEditorActionListener(target);
    view = finder.findRequiredView(source, R.id.search_iv, "field 'mSearchIv' and method 'onClick'");
    target.mSearchIv = finder.castView(view, R.id.search_iv, "field 'mSearchIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mSearchEt = null;
    target.mSearchIv = null;
  }
}
