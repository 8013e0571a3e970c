/*
 * Holds the three id-name lists the product list filters on. Each getter returns its field as
 * held, which is null when it was never filled.
 */
package com.oblalix.jjk.shop.bean;

import java.util.ArrayList;

/**
 * typeList: categories, sortList: sort orders, list: the search types.
 */
public class ShopListTypeDataBean {
    private ArrayList<ShopListTypeItemBean> typeList;
    private ArrayList<ShopListTypeItemBean> sortList;
    private ArrayList<ShopListTypeItemBean> list;

    public ArrayList<ShopListTypeItemBean> getTypeList() {
        return typeList;
    }

    public ArrayList<ShopListTypeItemBean> getSortList() {
        return sortList;
    }

    public ArrayList<ShopListTypeItemBean> getList() {
        return list;
    }
}
