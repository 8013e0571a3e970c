/*
 * Binds the eight views of one cart group row (the two coupon banners, their texts and the item
 * container) into a ShopCartFragment.ViewHolder, and nulls them on unbind. Each lookup uses
 * findRequiredView, so a row layout missing any of these IDs fails at bind time with the quoted
 * field description. No click listeners are attached here; the holder sets its own when it binds a
 * group.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;

import butterknife.ButterKnife;

import com.brarilin.R;

public class ShopCartFragment$ViewHolder$$ViewBinder<T extends com.brarilin.ui.jjkproduct.ShopCartFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_nosel_coupon, "field 'rlNoselCoupon'");
    target.rlNoselCoupon = finder.castView(view, R.id.rl_nosel_coupon, "field 'rlNoselCoupon'");
    view = finder.findRequiredView(source, R.id.tv_nosel_coupon, "field 'tvNoselCoupon'");
    target.tvNoselCoupon = finder.castView(view, R.id.tv_nosel_coupon, "field 'tvNoselCoupon'");
    view = finder.findRequiredView(source, R.id.ll_nosel_coupon, "field 'llNoselCoupon'");
    target.llNoselCoupon = finder.castView(view, R.id.ll_nosel_coupon, "field 'llNoselCoupon'");
    view = finder.findRequiredView(source, R.id.rl_sel_coupon, "field 'rlSelCoupon'");
    target.rlSelCoupon = finder.castView(view, R.id.rl_sel_coupon, "field 'rlSelCoupon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_type, "field 'tvCouponType'");
    target.tvCouponType = finder.castView(view, R.id.tv_coupon_type, "field 'tvCouponType'");
    // The field is named tvCouponNname while the view ID is tv_coupon_name. The description string
    // quotes the field name as it stands.
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponNname'");
    target.tvCouponNname = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponNname'");
    view = finder.findRequiredView(source, R.id.ll_sel_coupon, "field 'llSelCoupon'");
    target.llSelCoupon = finder.castView(view, R.id.ll_sel_coupon, "field 'llSelCoupon'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eight fields that bind set, so the holder no longer references its row
    // views.
    target.rlNoselCoupon = null;
    target.tvNoselCoupon = null;
    target.llNoselCoupon = null;
    target.rlSelCoupon = null;
    target.tvCouponType = null;
    target.tvCouponNname = null;
    target.llSelCoupon = null;
    target.llContainer = null;
  }
}
