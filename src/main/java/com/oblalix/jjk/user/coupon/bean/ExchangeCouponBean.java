/*
 * Serializable result of a coupon exchange check: whether the exchange is allowed and, if it is
 * not, the reason.
 */
package com.oblalix.jjk.user.coupon.bean;

import java.io.Serializable;

//兑换优惠券bean
public class ExchangeCouponBean implements Serializable{
    private boolean result;// 是否可兑换
    private String message;// 不可兑换原因
    public boolean getResult() {
        return result;
    }
    public String getMessage() {
        return message;
    }
}
