package com.brarilin.entity;

import java.io.Serializable;

/**
 * A coupon of the older order pages: its value in cents, its expiry date, and whether it can be
 * used for the order (isAvailable 1).
 */
public class CouponNewEntity implements Serializable {

    private String id;
    private String couponName;
    private int couponValue;
    private String expDate;
    private int isAvailable;

    public String getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponValue() {
        return couponValue;
    }

    public String getExpDate() {
        return expDate;
    }

    public int getIsAvailable() {
        return isAvailable;
    }
}
