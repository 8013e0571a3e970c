/*
 * Connects a CheckupImportFailDialog to its layout. bind stores the required tv_contact view in
 * tvContact. It attaches a debouncing click listener to each of img_exit, changeinfo and
 * call_expert, and each listener calls click with the pressed view, so the dialog can tell them
 * apart by id. unbind clears only tvContact, because the three click targets are not stored in
 * fields.
 */
package com.brarilin.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class CheckupImportFailDialog$$ViewBinder<T extends CheckupImportFailDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    // view is reused for each lookup, and each listener is attached before the next reassignment.
    view = finder.findRequiredView(source, R.id.img_exit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.changeinfo, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.call_expert, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  /**
   * Only tvContact is a stored field; the listeners stay on the layout's views.
   */
  @Override public void unbind(T target) {
    target.tvContact = null;
  }
}
