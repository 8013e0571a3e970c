/*
 * Result of ShopCartGroup.getCartGroupPrice: the checked rows' total and the coupon's cut.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class ShopCartPrice implements Serializable{
    public float priceTotal;
    public float priceCut;
    public float priceForOrderCoupon;
}
