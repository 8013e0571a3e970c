/*
 * Connects JJKPayMultiProductPayment's view fields and click handlers to a laid-out view tree.
 * bind looks up each id in source through the Finder, casts the view into the matching field of
 * the target, and attaches click listeners that call four of the target's methods. unbind later
 * clears the fields. bind must run before the target reads any of these fields, and the fields are
 * null again after unbind.
 */
package com.brarilin.ui.jjkproduct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brarilin.R;

public class JJKPayMultiProductPayment$$ViewBinder<T extends JJKPayMultiProductPayment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup. findRequiredView raises an error carrying the
    // given description when an id is absent, so a layout that lacks any of these views cannot be
    // bound.
    View view;
    view = finder.findRequiredView(source, R.id.product_lv, "field 'productLv'");
    target.productLv = finder.castView(view, R.id.product_lv, "field 'productLv'");
    view = finder.findRequiredView(source, R.id.address_arrow, "field 'addressArrow'");
    target.addressArrow = finder.castView(view, R.id.address_arrow, "field 'addressArrow'");
    view = finder.findRequiredView(source, R.id.tv_total_value, "field 'tvTotalValue'");
    target.tvTotalValue = finder.castView(view, R.id.tv_total_value, "field 'tvTotalValue'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onCreateOrder'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // Together with the fragment's submitting flag, this limits repeated order submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_invoice_value, "field 'mTvInvoiceView'");
    target.mTvInvoiceView = finder.castView(view, R.id.tv_invoice_value, "field 'mTvInvoiceView'");
    // The address row is both stored in a field and clickable. Its click opens the address picker
    // through onChoiceAddressClick.
    view = finder.findRequiredView(source, R.id.rl_address_layout, "field 'rlAddressLayout' and method 'onChoiceAddressClick'");
    target.rlAddressLayout = finder.castView(view, R.id.rl_address_layout, "field 'rlAddressLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceAddressClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address_empty, "field 'rlAddressEmpty'");
    target.rlAddressEmpty = finder.castView(view, R.id.rl_address_empty, "field 'rlAddressEmpty'");
    view = finder.findRequiredView(source, R.id.rl_address_select, "field 'rlAddressSelect'");
    target.rlAddressSelect = finder.castView(view, R.id.rl_address_select, "field 'rlAddressSelect'");
    view = finder.findRequiredView(source, R.id.item_address_root, "field 'addressRoot'");
    target.addressRoot = finder.castView(view, R.id.item_address_root, "field 'addressRoot'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.user_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.user_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.address_detail, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.rl_shopCat_coupon, "field 'rlShopCatCoupon'");
    target.rlShopCatCoupon = finder.castView(view, R.id.rl_shopCat_coupon, "field 'rlShopCatCoupon'");
    view = finder.findRequiredView(source, R.id.tv_coupon_shopCat_value, "field 'tvCouponShopCatValue'");
    target.tvCouponShopCatValue = finder.castView(view, R.id.tv_coupon_shopCat_value, "field 'tvCouponShopCatValue'");
    // The common-coupon row is kept in a field and also opens the coupon picker, which refuses
    // outside the "type_normal" flow.
    view = finder.findRequiredView(source, R.id.rl_choice_coupon, "field 'rlChoiceCoupon' and method 'onChoiceCouponClick'");
    target.rlChoiceCoupon = finder.castView(view, R.id.rl_choice_coupon, "field 'rlChoiceCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceCouponClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_common_coupon_name, "field 'tvCommonCouponName'");
    target.tvCommonCouponName = finder.castView(view, R.id.tv_common_coupon_name, "field 'tvCommonCouponName'");
    view = finder.findRequiredView(source, R.id.tv_common_coupon_value, "field 'tvCommonCouponValue'");
    target.tvCommonCouponValue = finder.castView(view, R.id.tv_common_coupon_value, "field 'tvCommonCouponValue'");
    // rl_choice_invoice has no field, so it is looked up only to attach the invoice click handler.
    view = finder.findRequiredView(source, R.id.rl_choice_invoice, "method 'onChoiceInvoiceClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceInvoiceClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.productLv = null;
    target.addressArrow = null;
    target.tvTotalValue = null;
    target.tvConfirm = null;
    target.mTvInvoiceView = null;
    target.rlAddressLayout = null;
    target.rlAddressEmpty = null;
    target.rlAddressSelect = null;
    target.addressRoot = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlShopCatCoupon = null;
    target.tvCouponShopCatValue = null;
    target.rlChoiceCoupon = null;
    target.tvCommonCouponName = null;
    target.tvCommonCouponValue = null;
  }
}
