/*
 * Pairs a regular coupon id with a superposition coupon id; both fields are public and also
 * exposed through getters and setters that add no checks.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class RefreshCoumon implements Serializable {
    public String superpositionCouponId;
    public String couponId;

    public String getSuperpositionCouponId() {
        return superpositionCouponId;
    }

    public void setSuperpositionCouponId(String superpositionCouponId) {
        this.superpositionCouponId = superpositionCouponId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
