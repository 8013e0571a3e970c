/*
 * Connects the order form's layout to JJKPayMultiProductPayment. The constructor looks up each
 * view in source by id and stores it in the target's field. Four views get click listeners that
 * call the target's handler methods, and those views are kept here. unbind nulls every target
 * field, detaches the four listeners and may run only once.
 */
package com.oblalix.jjk.shop.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

/**
 * Binds the order form of JJKPayMultiProductPayment: address, coupons, invoice, total and the
 * confirm button.
 */
public class JJKPayMultiProductPayment_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, and unbind uses null to spot a second
   * call.
   */
  private JJKPayMultiProductPayment target;

  /**
   * This view and the next three are held only so unbind can remove their click listeners.
   */
  private View viewOnCreateOrder;

  private View viewOnChoiceAddressClick;

  private View viewOnChoiceCouponClick;

  private View viewOnChoiceInvoiceClick;

  public JJKPayMultiProductPayment_ViewBinding(final JJKPayMultiProductPayment target, View source) {
    this.target = target;

    // This one variable is reused for each view that is both a field and a click target.
    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted text names the field in that error.
    target.productLv = Utils.findRequiredViewAsType(source, R.id.product_lv, "field 'productLv'", ListView.class);
    target.addressArrow = Utils.findRequiredViewAsType(source, R.id.address_arrow, "field 'addressArrow'", ImageView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onCreateOrder'");
    // The view found above is checked as a TextView and stored, and the same view then gets the
    // listener.
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewOnCreateOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A tap on the confirm view runs onCreateOrder on the target.
        target.onCreateOrder();
      }
    });
    target.mTvInvoiceView = Utils.findRequiredViewAsType(source, R.id.tv_invoice_value, "field 'mTvInvoiceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address_layout, "field 'rlAddressLayout' and method 'onChoiceAddressClick'");
    // The whole address row is the click target, stored as a ViewGroup.
    target.rlAddressLayout = Utils.castView(view, R.id.rl_address_layout, "field 'rlAddressLayout'", ViewGroup.class);
    viewOnChoiceAddressClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A tap on the address row runs onChoiceAddressClick.
        target.onChoiceAddressClick();
      }
    });
    target.rlAddressEmpty = Utils.findRequiredViewAsType(source, R.id.rl_address_empty, "field 'rlAddressEmpty'", ViewGroup.class);
    target.rlAddressSelect = Utils.findRequiredViewAsType(source, R.id.rl_address_select, "field 'rlAddressSelect'", ViewGroup.class);
    target.addressRoot = Utils.findRequiredViewAsType(source, R.id.item_address_root, "field 'addressRoot'", ViewGroup.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'tvAddress'", TextView.class);
    target.rlShopCatCoupon = Utils.findRequiredViewAsType(source, R.id.rl_shopCat_coupon, "field 'rlShopCatCoupon'", RelativeLayout.class);
    target.tvCouponShopCatValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_shopCat_value, "field 'tvCouponShopCatValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choice_coupon, "field 'rlChoiceCoupon' and method 'onChoiceCouponClick'");
    // The coupon row is both a field and the view that opens coupon choice.
    target.rlChoiceCoupon = Utils.castView(view, R.id.rl_choice_coupon, "field 'rlChoiceCoupon'", RelativeLayout.class);
    viewOnChoiceCouponClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoiceCouponClick();
      }
    });
    target.tvCommonCouponName = Utils.findRequiredViewAsType(source, R.id.tv_common_coupon_name, "field 'tvCommonCouponName'", TextView.class);
    target.tvCommonCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_common_coupon_value, "field 'tvCommonCouponValue'", TextView.class);
    // The invoice row has no field; only its listener is set, so the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_choice_invoice, "method 'onChoiceInvoiceClick'");
    viewOnChoiceInvoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoiceInvoiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    JJKPayMultiProductPayment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views it no longer shows.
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

    // Each listener captured the target, so listeners are removed before the view references are
    // cleared.
    viewOnCreateOrder.setOnClickListener(null);
    viewOnCreateOrder = null;
    viewOnChoiceAddressClick.setOnClickListener(null);
    viewOnChoiceAddressClick = null;
    viewOnChoiceCouponClick.setOnClickListener(null);
    viewOnChoiceCouponClick = null;
    viewOnChoiceInvoiceClick.setOnClickListener(null);
    viewOnChoiceInvoiceClick = null;
  }
}
