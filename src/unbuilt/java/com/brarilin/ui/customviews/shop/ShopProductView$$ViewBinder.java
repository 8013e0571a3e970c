/*
 * Connects the seven fields of a ShopProductView (image, coupon badge, title, summary, price,
 * original price and root) to views in product_list_item. It also sends taps on the root layout to
 * onClick. It uses the butterknife package rather than butterknife7. bind assigns each field in
 * turn, and unbind clears them all.
 */
package com.brarilin.ui.customviews.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class ShopProductView$$ViewBinder<T extends ShopProductView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error when an id is missing. The quoted text names
    // the field involved.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.iv_coupon, "field 'iv_coupon'");
    target.iv_coupon = finder.castView(view, R.id.iv_coupon, "field 'iv_coupon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_info'");
    target.tv_info = finder.castView(view, R.id.tv_info, "field 'tv_info'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_oriprice, "field 'tv_oriprice'");
    target.tv_oriprice = finder.castView(view, R.id.tv_oriprice, "field 'tv_oriprice'");
    // root_rl is bound last, and the same view that fills the field also receives the click
    // listener.
    view = finder.findRequiredView(source, R.id.root_rl, "field 'root_rl' and method 'onClick'");
    target.root_rl = finder.castView(view, R.id.root_rl, "field 'root_rl'");
    // Taps on the root reach target.onClick through the library's debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so no view references remain on the target.
    target.iv_product = null;
    target.iv_coupon = null;
    target.tv_title = null;
    target.tv_info = null;
    target.tv_price = null;
    target.tv_oriprice = null;
    target.root_rl = null;
  }
}
