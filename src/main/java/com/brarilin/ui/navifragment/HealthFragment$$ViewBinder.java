/*
 * Binds the fragment's return-to-top image and record list to its fields by view id through
 * findRequiredView and castView, and nulls both fields again on unbind.
 */
package com.brarilin.ui.navifragment;

import android.view.View;

import butterknife7.ButterKnife.Finder;
import butterknife7.ButterKnife.ViewBinder;

import com.brarilin.R;

public class HealthFragment$$ViewBinder<T extends HealthFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_return_top, "field 'ivReturnTop'");
    target.ivReturnTop = finder.castView(view, R.id.iv_return_top, "field 'ivReturnTop'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
  }

  /**
   * Clearing the fields lets later callbacks detect a destroyed view, which HealthFragment relies
   * on when it checks mListView for null.
   */
  @Override public void unbind(T target) {
    target.ivReturnTop = null;
    target.mListView = null;
  }
}
