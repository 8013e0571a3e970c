/*
 * Pairs a product id with a count, using public fields and no accessors.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

/**
 * 优惠劵参数
 */
public class CouponParameterEntity implements Serializable {
    public String productId;
    public int count;
}
