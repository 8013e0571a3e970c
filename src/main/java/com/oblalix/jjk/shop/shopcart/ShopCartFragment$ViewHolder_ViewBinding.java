/*
 * Finds eight views of a shop cart row by resource id under a given root view and stores them in a
 * ShopCartFragment.ViewHolder, then clears them again on unbind. The constructor fills the
 * holder's fields, and unbind must come after it and may run only once.
 */
package com.oblalix.jjk.shop.shopcart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class ShopCartFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null means the bindings were already cleared.
   */
  private ShopCartFragment.ViewHolder target;

  public ShopCartFragment$ViewHolder_ViewBinding(ShopCartFragment.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not the given class; the quoted text
    // names the field in that error.
    target.rlNoselCoupon = Utils.findRequiredViewAsType(source, R.id.rl_nosel_coupon, "field 'rlNoselCoupon'", RelativeLayout.class);
    target.tvNoselCoupon = Utils.findRequiredViewAsType(source, R.id.tv_nosel_coupon, "field 'tvNoselCoupon'", TextView.class);
    target.llNoselCoupon = Utils.findRequiredViewAsType(source, R.id.ll_nosel_coupon, "field 'llNoselCoupon'", LinearLayout.class);
    target.rlSelCoupon = Utils.findRequiredViewAsType(source, R.id.rl_sel_coupon, "field 'rlSelCoupon'", RelativeLayout.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvCouponNname = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponNname'", TextView.class);
    target.llSelCoupon = Utils.findRequiredViewAsType(source, R.id.ll_sel_coupon, "field 'llSelCoupon'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopCartFragment.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views.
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
