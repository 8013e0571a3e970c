/*
 * Groups cart rows under one coupon and works out the group's price. getCartGroupPrice sums price
 * × number over the checked rows. It then sets priceCut by coupon category: "1" applies a discount
 * rate, "2" a reduction per spend threshold, and "3" a fixed deduction. With no coupon or with any
 * other category, priceCut stays 0.
 */
package com.oblalix.jjk.entity;

import com.oblalix.jjk.utils.MathUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 购物车列表对分组进行的封装，data对应{@link ShopCartWrapEntity}
 */
public class ShopCartGroup implements Serializable {
    public String groupId;
    public ArrayList<ShopCartWrapEntity> cartItemList;
    public CouponEntity coupon;

    public static final String KEY_NO_COUPON_ = "KEY_NO_COUPON_";
    public static final String KEY_NO_SEL_COUPON_ = "KEY_NO_SEL_COUPON_";

    /**
     * 获取当前分组选中商品的总价和优惠价格
     */
    public ShopCartPrice getCartGroupPrice() {
        // In every branch, each checked row's price is parsed as a double and its number as an
        // integer. An empty or non-numeric value throws NumberFormatException, and a null
        // cartItemList throws NullPointerException.
        ShopCartPrice shopCartPrice = new ShopCartPrice();
        if (null == coupon) {
            for (ShopCartWrapEntity entity : cartItemList) {
                if (entity.bchecked) {
                    shopCartPrice.priceTotal = MathUtils.add(shopCartPrice.priceTotal, Double.parseDouble(entity.price) * Integer.valueOf(entity.number));
                }
            }
        } else {
            if ("1".equals((coupon.getCategory()))) {// 1,满折;2,满减;3,抵扣
                for (ShopCartWrapEntity entity : cartItemList) {
                    if (entity.bchecked) {
                        shopCartPrice.priceTotal = MathUtils.add(shopCartPrice.priceTotal, Double.parseDouble(entity.price) * Integer.valueOf(entity.number));
                    }
                }
                // Category "1": the cut is total × (1 − discount); for example, a total of 200
                // with a discount of 0.8 gives a cut of 40.
                shopCartPrice.priceCut = MathUtils.multiply(shopCartPrice.priceTotal, 1.0 - coupon.getDiscount());
            } else if ("2".equals((coupon.getCategory()))) {//2,满减
                for (ShopCartWrapEntity entity : cartItemList) {
                    if (entity.bchecked) {
                        shopCartPrice.priceTotal = MathUtils.add(shopCartPrice.priceTotal, Double.parseDouble(entity.price) * Integer.valueOf(entity.number));
                    }
                }

                int plena = coupon.getPlena();
                int derate = coupon.getDerate();
                // Category "2": the quotient from MathUtils.divide, with whatever rounding it
                // applies, is multiplied by derate. For example, a total of 250 with plena 100
                // gives 2.5, and with derate 20 the cut is 50.
                shopCartPrice.priceCut = (MathUtils.divide(shopCartPrice.priceTotal, plena)) * derate;//(總金额/滿減金額) * 折扣金额
            } else if ("3".equals((coupon.getCategory()))) {//3,抵扣
                for (ShopCartWrapEntity entity : cartItemList) {
                    if (entity.bchecked) {
                        shopCartPrice.priceTotal = MathUtils.add(shopCartPrice.priceTotal, Double.parseDouble(entity.price) * Integer.valueOf(entity.number));
                    }
                }
                double uePrice = coupon.getAmount();
                // Category "3": the cut equals the coupon amount only when the total is strictly
                // greater than it, so a total of 100 against an amount of 100 gives no cut.
                if (shopCartPrice.priceTotal > uePrice) {//下单时原价总金额和优惠券对比金额
                    shopCartPrice.priceCut = coupon.getAmount();
                }
            }
        }
        return shopCartPrice;
    }

}
