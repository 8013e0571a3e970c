/*
 * Binds five views from a dialog's layout into the target's fields by id. Taps on right_tv go to
 * click() and taps on left_tv go to close(). unbind nulls the same five fields.
 */
package com.brarilin.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class UpdateVirsionDialog$$ViewBinder<T extends UpdateVirsionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks a required view, the lookup fails with the given description.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'click'");
    target.right_tv = finder.castView(view, R.id.right_tv, "field 'right_tv'");
    // The debouncing listener ignores taps that arrive before its posted re-enable runs on the
    // main thread, so one double tap does not run click() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_tv, "field 'left_tv' and method 'close'");
    target.left_tv = finder.castView(view, R.id.left_tv, "field 'left_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pop_title, "field 'pop_title'");
    target.pop_title = finder.castView(view, R.id.pop_title, "field 'pop_title'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.content_ll, "field 'content_ll'");
    target.content_ll = finder.castView(view, R.id.content_ll, "field 'content_ll'");
  }

  /**
   * Nulling the fields drops the target's references to views that have been destroyed.
   */
  @Override public void unbind(T target) {
    target.right_tv = null;
    target.left_tv = null;
    target.pop_title = null;
    target.scrollView = null;
    target.content_ll = null;
  }
}
