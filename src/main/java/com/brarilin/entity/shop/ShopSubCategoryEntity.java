/*
 * Read-only block that holds an integer type code, a title and a list of ShopSubCategoryItemEntity
 * filter entries, each with a logo and an id.
 */
package com.brarilin.entity.shop;

import java.io.Serializable;
import java.util.List;

public class ShopSubCategoryEntity implements Serializable {

    private int pType;

    private String title;

    private List<ShopSubCategoryItemEntity> filterList;

    public int getpType() {
        return pType;
    }

    public String getTitle() {
        return title;
    }

    public List<ShopSubCategoryItemEntity> getFilterList() {
        return filterList;
    }
}
