/*
 * Read-only holder for one category entry: a name, an integer type code and a logo string, all
 * filled from outside the class.
 */
package com.brarilin.entity.shop;

import java.io.Serializable;

public class ShopCategoryItemEntity implements Serializable {
    private String pName;

    private int pType;

    private String logo;

    public String getpName() {
        return pName;
    }

    public int getpType() {
        return pType;
    }

    public String getLogo() {
        return logo;
    }
}
