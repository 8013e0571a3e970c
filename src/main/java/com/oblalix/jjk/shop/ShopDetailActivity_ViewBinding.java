/*
 * Connects ShopDetailActivity's annotated fields and click handlers to views found under the given
 * root view, and undoes this in unbind. Each clickable view is kept in a field so unbind can clear
 * its listener. DebouncingOnClickListener forwards taps to the activity's handler methods.
 */
package com.oblalix.jjk.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.js.JJKWebView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  private View buyView;
  private View shareView;
  private View cartAddView;
  private View serviceView;
  private View cartView;

  /**
   * The findRequired lookups fail when an id is missing or has the wrong type. Each description
   * string names the field or method for that error message.
   */
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_introduce, "field 'mWebView'", JJKWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_introduce_buy, "field 'tvIntroduceBuy' and method 'onBuyClick'");
    target.tvIntroduceBuy = Utils.castView(view, R.id.tv_introduce_buy, "field 'tvIntroduceBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onShare'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduce_shoppingcart, "field 'addCar' and method 'onAddCartClick'");
    target.addCar = Utils.castView(view, R.id.tv_introduce_shoppingcart, "field 'addCar'", TextView.class);
    cartAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCartClick();
      }
    });
    // The service and cart layouts get only click handlers and no field on the activity.
    view = Utils.findRequiredView(source, R.id.layout_shop_detail_service, "method 'onService'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onService();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shop_detail_cart, "method 'onCart'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCart();
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvIntroduceBuy = null;
    target.right = null;
    target.addCar = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // listeners captured.
    buyView.setOnClickListener(null);
    buyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    cartAddView.setOnClickListener(null);
    cartAddView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    cartView.setOnClickListener(null);
    cartView = null;
  }
}
