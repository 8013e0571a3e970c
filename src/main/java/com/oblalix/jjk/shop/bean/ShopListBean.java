/*
 * Wraps one product-list response: a result code, a message and the product rows. The getters
 * return the three jjk_ fields under shorter names.
 */
package com.oblalix.jjk.shop.bean;

import java.util.ArrayList;

/**
 * A page of products.
 */
public class ShopListBean {
    private String jjk_resultCode;
    private String jjk_resultMsg;
    private ArrayList<ShopListDataBean> jjk_result;

    public String getCode() {
        return jjk_resultCode;
    }

    public String getMsg() {
        return jjk_resultMsg;
    }

    public ArrayList<ShopListDataBean> getData() {
        return jjk_result;
    }
}
