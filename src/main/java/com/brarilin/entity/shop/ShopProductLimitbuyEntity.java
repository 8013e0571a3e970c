package com.brarilin.entity.shop;

import java.io.Serializable;
import java.util.List;

/**
 * The shop home's limited-time sale: its title, its products and when the sale stops (millis).
 */
public class ShopProductLimitbuyEntity implements Serializable {
    private String title;
    private long stopTime;
    private List<ShopProductLimitbuyItemEntity> products;

    public String getTitle() {
        return title;
    }

    public long getStopTime() {
        return stopTime;
    }

    public List<ShopProductLimitbuyItemEntity> getProducts() {
        return products;
    }
}
