/*
 * Butter Knife binder that looks up the activity's four views by id in the given source, casts
 * them into the activity's fields, and attaches click listeners to two of them so that they call
 * close and onClick on the target; unbind clears the same four fields.
 */
package com.brarilin.ui.book;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class BookCJExtraPackageListActivity$$ViewBinder<T extends BookCJExtraPackageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    // The finish view fills a field and also gets a click handler; DebouncingOnClickListener
    // ignores a click that comes right after another one, so close runs once per tap burst.
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'close'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onClick'");
    target.next_tv = finder.castView(view, R.id.next_tv, "field 'next_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * Nulling every bound field here means target code must not touch these views after unbind.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.tv_finish = null;
    target.mListView = null;
    target.next_tv = null;
  }
}
