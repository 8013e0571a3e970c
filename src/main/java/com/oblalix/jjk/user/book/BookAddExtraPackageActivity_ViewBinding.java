/*
 * Binds the title, right-hand bar text, list and rule hint into BookAddExtraPackageActivity's
 * fields, and attaches click handlers: the right bar text calls close() and next_tv calls
 * onClick(). unbind clears the fields and detaches both listeners, and it can run only once.
 */
package com.oblalix.jjk.user.book;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class BookAddExtraPackageActivity_ViewBinding implements Unbinder {
  private BookAddExtraPackageActivity target;

  /**
   * Both clickable views are kept here only so that unbind can remove their listeners.
   */
  private View closeView;

  private View nextView;

  public BookAddExtraPackageActivity_ViewBinding(final BookAddExtraPackageActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTopviewTitle = Utils.findRequiredViewAsType(source, R.id.textView_common_bar_title, "field 'tvTopviewTitle'", TextView.class);
    // findRequiredView is followed by castView because the view is both a field and a click
    // target; the description string names both in any lookup error.
    view = Utils.findRequiredView(source, R.id.textView_common_bar_right, "field 'tv_finish' and method 'close'");
    target.tv_finish = Utils.castView(view, R.id.textView_common_bar_right, "field 'tv_finish'", TextView.class);
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls close() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ExpandableListView.class);
    target.extra_package_rule_tv = Utils.findRequiredViewAsType(source, R.id.extra_package_rule_tv, "field 'extra_package_rule_tv'", TextView.class);
    // next_tv is bound only for its click method and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BookAddExtraPackageActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopviewTitle = null;
    target.tv_finish = null;
    target.mListView = null;
    target.extra_package_rule_tv = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous handlers.
    closeView.setOnClickListener(null);
    closeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
