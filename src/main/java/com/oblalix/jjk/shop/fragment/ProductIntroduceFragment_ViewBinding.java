/*
 * Connects the product-introduction layout to ProductIntroduceFragment. The constructor stores the
 * web view, the buy text view and the spinner in the fragment's fields. It gives the buy,
 * add-to-cart, share and dial views click listeners that call the fragment's handlers, and keeps
 * those four views. unbind nulls the fields and removes the four listeners.
 */
package com.oblalix.jjk.shop.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.js.JJKWebView;

/**
 * findRequiredView throws when an id is missing from the bound layout. Every id here must exist in
 * the fragment's layout.
 */
public class ProductIntroduceFragment_ViewBinding implements Unbinder {
  /**
   * This stays non-null until unbind, which relies on null to reject a second call.
   */
  private ProductIntroduceFragment target;

  private View viewBuy;

  private View viewCart;

  private View viewShare;

  private View viewDial;

  public ProductIntroduceFragment_ViewBinding(final ProductIntroduceFragment target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_introduce, "field 'mWebView'", JJKWebView.class);
    // The buy view is both a field and a click target, so it is found once, then cast and stored.
    view = Utils.findRequiredView(source, R.id.tv_introduce_buy, "field 'tvIntroduceBuy' and method 'onBuyClick'");
    target.tvIntroduceBuy = Utils.castView(view, R.id.tv_introduce_buy, "field 'tvIntroduceBuy'", TextView.class);
    viewBuy = view;
    // The debouncing listener ignores taps that come in quick succession, so a double tap does not
    // send two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", FrameLayout.class);
    // The cart, share and dial views only get listeners; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_introduce_shoppingcart, "method 'onAddCartClick'");
    viewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClickShare'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dial, "method 'onClickDial'");
    viewDial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDial();
      }
    });
  }

  @Override
  public void unbind() {
    ProductIntroduceFragment target = this.target;
    // A second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvIntroduceBuy = null;
    target.spinner = null;

    // Each listener captured the fragment, so all four are removed as well as the field
    // references.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewCart.setOnClickListener(null);
    viewCart = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewDial.setOnClickListener(null);
    viewDial = null;
  }
}
