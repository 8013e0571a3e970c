/*
 * Holds one product row of the list response. It is Serializable, so a row can be put into an
 * Intent or Bundle extra.
 */
package com.oblalix.jjk.shop.bean;

import java.io.Serializable;

/**
 * A product in a list; prices in cents.
 */
public class ShopListDataBean implements Serializable {
    private String id;
    private String productId;
    private String name;
    private String title;
    private String imageUrl;
    /**
     * Both prices are whole cents, so 1999 means 19.99.
     */
    private int price;
    private int originalPrice;

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }
}
