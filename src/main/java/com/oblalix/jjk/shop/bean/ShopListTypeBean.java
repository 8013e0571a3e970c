/*
 * Wraps the search-conditions response: a code, a message and one data object. getMsg and
 * getMessage return the same jjk_resultMsg field.
 */
package com.oblalix.jjk.shop.bean;

/**
 * The search conditions of the product list.
 */
public class ShopListTypeBean {
    private String jjk_resultCode;
    private String jjk_resultMsg;
    private ShopListTypeDataBean jjk_result;

    public String getCode() {
        return jjk_resultCode;
    }

    public String getMsg() {
        return jjk_resultMsg;
    }

    public String getMessage() {
        return jjk_resultMsg;
    }

    public ShopListTypeDataBean getData() {
        return jjk_result;
    }
}
