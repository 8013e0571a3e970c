/*
 * Carries a regular coupon id, a superposition coupon id and a list of CouponParameterEntity
 * product entries. The fields are public, and the getters and setters only read and write them.
 * The setter stores the list it is given rather than a copy, so later changes to that list show
 * through here.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class SelectCoumonBean implements Serializable {

    public String superpositionCouponId;
    public String couponId;
    public List<CouponParameterEntity> productInfoList;

    public List<CouponParameterEntity> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<CouponParameterEntity> productInfoList) {
        this.productInfoList = productInfoList;
    }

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
