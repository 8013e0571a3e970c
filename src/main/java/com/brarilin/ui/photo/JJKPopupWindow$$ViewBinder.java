/*
 * Connects a JJKPopupWindow to its layout: bind looks up the required list view and stores it in
 * mListView, then sends debounced clicks on the cancel view through CancelClickListener to
 * onCancelClick. unbind clears only the field, and the click listener stays on the cancel view.
 */
package com.brarilin.ui.photo;

import android.view.View;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class JJKPopupWindow$$ViewBinder<T extends JJKPopupWindow> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        view.setOnClickListener(new CancelClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mListView = null;
    }
}

/**
 * Keeps its own reference to the popup so that each debounced click can call onCancelClick.
 */
final class CancelClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final JJKPopupWindow target;

  CancelClickListener(JJKPopupWindow$$ViewBinder<?> binder, JJKPopupWindow target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.onCancelClick();
  }
}
