/*
 * Read-only filter entry that holds a logo string and an id string.
 */
package com.brarilin.entity.shop;

import java.io.Serializable;

public class ShopSubCategoryItemEntity implements Serializable {

    private String logo;
    private String id;

    public String getLogo() {
        return logo;
    }

    public String getId() {
        return id;
    }
}
