/*
 * Holds a serializable list of shop product entries together with a title; only the product list
 * has a getter.
 */
package com.oblalix.jjk.main.bean;

import com.oblalix.jjk.shop.bean.ShopListDataBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopMainHotBuyBean implements Serializable{
    private ArrayList<ShopListDataBean> products;
    private String title;

    public ArrayList<ShopListDataBean> getProducts() {
        return products;
    }

}
