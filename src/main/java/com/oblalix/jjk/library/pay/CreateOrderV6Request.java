/*
 * Carries the body of an order-create request as a Serializable bean: three JSON-string fields,
 * the product list and a coupon id, each read and written through a plain accessor with no checks,
 * so any field never set stays null.
 */
package com.oblalix.jjk.library.pay;

import com.oblalix.jjk.entity.OrderProductEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the order create request. address, checkInfoReq and invoiceInfo are JSON strings.
 */
public class CreateOrderV6Request implements Serializable {

    private String address;
    private List<OrderProductEntity> orderList;
    private String checkInfoReq;
    private String invoiceInfo;
    private String commonCouponId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<OrderProductEntity> getOrderList() {
        return orderList;
    }

    /**
     * The list is stored as given, not copied, so later changes by the caller show up in the
     * request.
     */
    public void setOrderList(List<OrderProductEntity> orderList) {
        this.orderList = orderList;
    }

    public String getCheckInfoReq() {
        return checkInfoReq;
    }

    public void setCheckInfoReq(String checkInfoReq) {
        this.checkInfoReq = checkInfoReq;
    }

    public String getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    public String getCommonCouponId() {
        return commonCouponId;
    }

    public void setCommonCouponId(String commonCouponId) {
        this.commonCouponId = commonCouponId;
    }
}
