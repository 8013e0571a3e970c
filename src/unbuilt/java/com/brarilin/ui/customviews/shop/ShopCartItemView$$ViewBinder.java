/*
 * Binds a ShopCartItemView's cart-row views to its fields by id. These are the title, price and
 * quantity text, the product image, the selection checkbox, the minus and plus buttons, the coupon
 * row and the two coupon text views. Each lookup uses findRequiredView, so a missing id fails
 * binding instead of leaving that field null. unbind sets all ten fields to null.
 */
package com.brarilin.ui.customviews.shop;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class ShopCartItemView$$ViewBinder<T extends com.brarilin.ui.customviews.shop.ShopCartItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The image field ivImg is bound to the view with id img_item.
    view = finder.findRequiredView(source, R.id.img_item, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.img_item, "field 'ivImg'");
    // The selection checkbox is found by the id cbselect and stored in cbSel.
    view = finder.findRequiredView(source, R.id.cbselect, "field 'cbSel'");
    target.cbSel = finder.castView(view, R.id.cbselect, "field 'cbSel'");
    view = finder.findRequiredView(source, R.id.img_minus, "field 'ivMinus'");
    target.ivMinus = finder.castView(view, R.id.img_minus, "field 'ivMinus'");
    view = finder.findRequiredView(source, R.id.img_plus, "field 'ivPlus'");
    target.ivPlus = finder.castView(view, R.id.img_plus, "field 'ivPlus'");
    // rlCoupon, tvCouponSel and tvCouponMore make up the coupon area, which ShopCartItemView shows
    // or hides as a whole.
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_sel, "field 'tvCouponSel'");
    target.tvCouponSel = finder.castView(view, R.id.tv_coupon_sel, "field 'tvCouponSel'");
    view = finder.findRequiredView(source, R.id.tv_coupon_more, "field 'tvCouponMore'");
    target.tvCouponMore = finder.castView(view, R.id.tv_coupon_more, "field 'tvCouponMore'");
  }

  /**
   * All fields are cleared in the same order they were bound.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.ivImg = null;
    target.cbSel = null;
    target.ivMinus = null;
    target.ivPlus = null;
    target.rlCoupon = null;
    target.tvCouponSel = null;
    target.tvCouponMore = null;
  }
}
