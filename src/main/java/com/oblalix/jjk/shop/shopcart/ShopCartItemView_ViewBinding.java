/*
 * Connects ShopCartItemView's annotated fields to views found by id under a source view, and
 * clears them again. The constructor looks up each id and checks it against the field's declared
 * type. unbind nulls the same fields and works once only, because a second call finds the target
 * already cleared and throws IllegalStateException.
 */
package com.oblalix.jjk.shop.shopcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblalix.jjk.R;

public class ShopCartItemView_ViewBinding implements Unbinder {
	private ShopCartItemView target;

	public ShopCartItemView_ViewBinding(ShopCartItemView target, View source) {
		this.target = target;

		// Throws if the id is absent or the view is of another type, and the quoted field name
		// appears in that error.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
		target.ivImg = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'ivImg'", ImageView.class);
		target.cbSel = Utils.findRequiredViewAsType(source, R.id.cbselect, "field 'cbSel'", ImageView.class);
		target.ivMinus = Utils.findRequiredViewAsType(source, R.id.img_minus, "field 'ivMinus'", ImageView.class);
		target.ivPlus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'ivPlus'", ImageView.class);
		target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
		target.tvCouponSel = Utils.findRequiredViewAsType(source, R.id.tv_coupon_sel, "field 'tvCouponSel'", TextView.class);
		target.tvCouponMore = Utils.findRequiredViewAsType(source, R.id.tv_coupon_more, "field 'tvCouponMore'", TextView.class);
		target.layout = Utils.findRequiredViewAsType(source, R.id.layout_shop_cart_item, "field 'layout'", RelativeLayout.class);
		// view and top are declared as plain View, so no type cast is checked for them.
		target.view = Utils.findRequiredView(source, R.id.view_item_shop_cart, "field 'view'");
		target.top = Utils.findRequiredView(source, R.id.view_shop_cart_top, "field 'top'");
	}

	@Override
	public void unbind() {
		ShopCartItemView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target is dropped before the fields are nulled, so any later unbind call hits the
		// check above.
		this.target = null;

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
		target.layout = null;
		target.view = null;
		target.top=null;
	}
}
