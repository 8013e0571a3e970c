/*
 * Read-only product summary with current and original prices as floats;
 * ShopCartWrapEntity.convertRecommendProduct turns it into a cart row, where a price of zero or
 * less becomes an empty string.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class RecommendProductEntity implements Serializable {
    private String productName;
    private String productId;
    private String description;
    private String logo;
    private float curPrice;
    private float orgPrice;

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public float getCurPrice() {
        return curPrice;
    }

    public float getOrgPrice() {
        return orgPrice;
    }
}
