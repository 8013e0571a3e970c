/*
 * Read-only recommended product with a name, id, description, logo and current and original prices
 * as floats. ShopCartWrapEntity.convertRecommendProduct reads it to build a cart row and turns
 * non-positive prices into empty strings.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

/**
 * 一键体检，人群推荐商品
 *
 * @see RecommendDataEntity
 */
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
