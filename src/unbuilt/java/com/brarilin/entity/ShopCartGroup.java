/*
 * Prices a group of cart rows with an optional order-level coupon. Each call to getCartGroupPrice
 * builds a fresh ShopCartPrice, so the group keeps no price state.
 */
package com.brarilin.entity;

import com.brarilin.middleware.utils.PriceFormatter;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCartGroup implements Serializable {
    public static final String KEY_NO_COUPON_ = "KEY_NO_COUPON_";
    public static final String KEY_NO_SEL_COUPON_ = "KEY_NO_SEL_COUPON_";
    public ArrayList<ShopCartWrapEntity> cartItemList;
    public String groupId;
    //只要订单类优惠
    public CouponEntity coupon;

    /**
     * Sums price times number over checked rows when there is no coupon or the coupon's category
     * is 1, 2 or 3; any other category leaves both total and cut at zero.
     */
    public ShopCartPrice getCartGroupPrice() {
        ShopCartPrice sp = new ShopCartPrice();
        if (this.coupon == null) {
            for (ShopCartWrapEntity c : cartItemList) {
                if (c.bchecked) {
                    float fp = Float.valueOf(c.price);
                    sp.priceTotal = (float) PriceFormatter.add(sp.priceTotal, Integer.valueOf(c.number) * fp);
                }
            }
        }else if("1".equals(this.coupon.getCategory())){//订单折扣
            for (ShopCartWrapEntity c : cartItemList) {
                if (c.bchecked) {
                    float fp = Float.valueOf(c.price);
                    sp.priceTotal = (float) PriceFormatter.add(sp.priceTotal, Integer.valueOf(c.number) * fp);
                }
            }
            // Cut is total times (1 - discount): a total of 100 with discount 0.8 gives 20.
            sp.priceCut = (float) PriceFormatter.mul(sp.priceTotal,1-this.coupon.getDiscount());
        }else if("2".equals(this.coupon.getCategory())){//订单立减
            for (ShopCartWrapEntity c : cartItemList) {
                if (c.bchecked) {
                    float fp = Float.valueOf(c.price);
                    sp.priceTotal = (float) PriceFormatter.add(sp.priceTotal, Integer.valueOf(c.number) * fp);
                }
            }
            int plena = this.coupon.getPlena();
            int derate = this.coupon.getDerate();
            // Whole plena steps times derate: total 250, plena 100 and derate 20 give (int)2.5 = 2
            // steps, so a cut of 40.
            sp.priceCut = (int) PriceFormatter.div(sp.priceTotal, plena) * derate;
        }else if("3".equals(this.coupon.getCategory())){//满额现金
            for (ShopCartWrapEntity c : cartItemList) {
                if (c.bchecked) {
                    float fp = Float.valueOf(c.price);
                    sp.priceTotal = (float) PriceFormatter.add(sp.priceTotal, Integer.valueOf(c.number) * fp);
                }
            }
            // Applies only when the total strictly exceeds the amount: a total of 50 against an
            // amount of 50 gives no cut.
            if(sp.priceTotal>this.coupon.getAmount()){
                sp.priceCut = this.coupon.getAmount();
            }
        }
        return sp;
    }

}
