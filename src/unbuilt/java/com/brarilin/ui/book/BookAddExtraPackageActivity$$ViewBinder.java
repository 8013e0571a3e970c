/*
 * Binds four views of a BookAddExtraPackageActivity to its fields, wires two click handlers, and
 * clears those fields on unbind. The finish view is both stored in a field and given a listener
 * that calls close(). The next button is looked up only to attach a listener that calls onClick(),
 * so it has no field to reset.
 */
package com.brarilin.ui.book;

import android.view.View;

import com.brarilin.R;

public class BookAddExtraPackageActivity$$ViewBinder<T extends com.brarilin.ui.book.BookAddExtraPackageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    target.tvTopviewTitle = finder.castView(view, R.id.tv_topview_title, "field 'tvTopviewTitle'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'close'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // close() once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.extra_package_rule_tv, "field 'extra_package_rule_tv'");
    target.extra_package_rule_tv = finder.castView(view, R.id.extra_package_rule_tv, "field 'extra_package_rule_tv'");
    view = finder.findRequiredView(source, R.id.next_tv, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the four fields are reset; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvTopviewTitle = null;
    target.tv_finish = null;
    target.mListView = null;
    target.extra_package_rule_tv = null;
  }
}
