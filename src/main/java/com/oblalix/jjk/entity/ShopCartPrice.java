/*
 * Price figures for a cart group, all doubles that start at 0.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class ShopCartPrice implements Serializable {
    public double priceTotal;// 总金额
    public double priceCut;// 最终优惠的金额
    public double priceForOrderCoupon;// 下单时的优惠金额
}
