/*
 * Connects a HomeGuideDialog to its inflated layout. bind looks up the required rl_content view,
 * stores it on the dialog and sends its clicks to close through a debouncing listener. unbind
 * clears that field, so the dialog stops holding the view.
 */
package com.brarilin.ui.dialog;

import android.view.View;

import butterknife7.ButterKnife;
import butterknife7.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class HomeGuideDialog$$ViewBinder<T extends HomeGuideDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when rl_content is missing from source, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content' and method 'close'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rl_content = null;
  }
}
