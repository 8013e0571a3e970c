/*
 * Binds the web view, buy button and spinner of a ProductIntroduceFragment by id and wires click
 * listeners to its buy, add-to-cart, share and dial methods. Every lookup uses findRequiredView,
 * so a layout missing any of these ids fails the bind. unbind clears only the three view fields.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;

import com.brarilin.R;

public class ProductIntroduceFragment$$ViewBinder<T extends com.brarilin.ui.jjkproduct.ProductIntroduceFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_introduce, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.wv_introduce, "field 'mWebView'");
    // The buy view is both stored in tvIntroduceBuy and given a click listener that calls
    // onBuyClick.
    view = finder.findRequiredView(source, R.id.tv_introduce_buy, "field 'tvIntroduceBuy' and method 'onBuyClick'");
    target.tvIntroduceBuy = finder.castView(view, R.id.tv_introduce_buy, "field 'tvIntroduceBuy'");
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap does not start two purchases.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onBuyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.spinner, "field 'spinner'");
    // The cart, share and dial views only get click listeners and are not kept in fields.
    view = finder.findRequiredView(source, R.id.tv_introduce_shoppingcart, "method 'onAddCartClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onAddCartClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onClickShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickShare();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_dial, "method 'onClickDial'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickDial();
        }
      });
  }

  /**
   * Leaves the click listeners on the views and clears only the stored references.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.tvIntroduceBuy = null;
    target.spinner = null;
  }
}
