/*
 * Read-only holder that pairs an activity id and a product id with a float discount and the
 * ProductEntity.ProductListEntity they refer to. Each field stays null or 0 until it is filled
 * from outside.
 */
package com.brarilin.entity.shop;

import com.oblalix.jjk.entity.ProductEntity;

import java.io.Serializable;

public class ShopProductLimitbuyItemEntity implements Serializable {
    private String activityId;
    private String productId;
    private float discount;
    private ProductEntity.ProductListEntity product;

    public String getActivityId() {
        return activityId;
    }

    public String getProductId() {
        return productId;
    }

    public float getDiscount() {
        return discount;
    }

    public ProductEntity.ProductListEntity getProduct() {
        return product;
    }
}
