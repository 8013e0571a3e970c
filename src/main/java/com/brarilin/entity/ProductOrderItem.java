/*
 * Plain public-field holder for an order line: an integer source plus identifier strings.
 */
package com.brarilin.entity;

public class ProductOrderItem {
    public int source;
    public String carId;
    public String couponId;
    public String userCouponId;
    public String recommendId;
}
