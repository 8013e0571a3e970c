/*
 * Binds PaySuccessActivity's title, book and see-order text views by id, and wires the book,
 * see-order and more-goods views to their click methods through DebouncingOnClickListener.
 */
package com.brarilin.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_topview_title, "field 'mTilteView'");
    target.mTilteView = finder.castView(view, R.id.tv_topview_title, "field 'mTilteView'");
    // A single lookup serves both the mTvBook field and its bookClick listener.
    view = finder.findRequiredView(source, R.id.tv_book, "field 'mTvBook' and method 'bookClick'");
    target.mTvBook = finder.castView(view, R.id.tv_book, "field 'mTvBook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bookClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_see_order, "field 'mTvSeeOrder' and method 'seeOrderClick'");
    target.mTvSeeOrder = finder.castView(view, R.id.tv_see_order, "field 'mTvSeeOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.seeOrderClick();
      }
    });
    // The more-goods view is looked up only for its click listener, so there is no field for it to
    // clear.
    view = finder.findRequiredView(source, R.id.tv_more_goods, "method 'moreGoodsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.moreGoodsClick();
      }
    });
  }

  /**
   * Clears the three view fields; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTilteView = null;
    target.mTvBook = null;
    target.mTvSeeOrder = null;
  }
}
