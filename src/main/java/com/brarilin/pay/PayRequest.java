package com.brarilin.pay;

/**
 * What the older product pages buy or pay: a product and quantity (with a coupon and a service
 * city) for a new order, or an existing order, and the payment way ("wxpay" or "alipay").
 */
public class PayRequest {

    private String payType;
    private int productId;
    private int quantity = 1;
    private String city;
    private int amount;
    private String couponId;
    private String orderId;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setProductNum(int productNum) {
        setQuantity(productNum);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** The order's total in cents, as the page computed it. */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
