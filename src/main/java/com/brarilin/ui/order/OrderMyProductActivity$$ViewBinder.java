/*
 * Binds the activity's top-bar title view into mTilteView and makes a tap on iv_back call
 * onBackClick; a missing view makes bind fail.
 */
package com.brarilin.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife7.ButterKnife;

import com.oblalix.jjk.R;

public class OrderMyProductActivity$$ViewBinder<T extends OrderMyProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view.setOnClickListener(
      new BackClickListener(this,target));
  }

  /**
   * The click listener stays on the view; only the title field is cleared.
   */
  @Override public void unbind(T target) {
    target.mTilteView = null;
  }
}

/**
 * Debounced bridge from the back icon to onBackClick, so several fast taps count as one.
 */
final class BackClickListener extends butterknife7.internal.DebouncingOnClickListener {
  private final OrderMyProductActivity target;

  BackClickListener(OrderMyProductActivity$$ViewBinder<?> binder, OrderMyProductActivity target) {
    this.target = target;
  }

  @Override public void doClick(View v) {
    target.onBackClick();
  }
}
