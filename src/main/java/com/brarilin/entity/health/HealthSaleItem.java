/*
 * Holds one sale module with its current and original prices as read-only values. No setter or
 * constructor assigns the fields, so they can only be filled by reflection or Java
 * deserialization.
 */
package com.brarilin.entity.health;

import java.io.Serializable;

public class HealthSaleItem implements Serializable {
    private String productId;
    private String saleModuleId;
    private String description;
    private String saleModuleName;
    /**
     * Both prices are binary floats, so a decimal amount such as 0.1 is held only approximately.
     */
    private float curPrice;
    private float orgPrice;
    private String preProductId;

    // 0：组合， 1：单项
    private int isSingle;

    public String getProductId() {
        return productId;
    }

    public String getSaleModuleId() {
        return saleModuleId;
    }

    public String getDescription() {
        return description;
    }

    public String getSaleModuleName() {
        return saleModuleName;
    }

    public float getCurPrice() {
        return curPrice;
    }

    public float getOrgPrice() {
        return orgPrice;
    }

    public String getPreProductId() {
        return preProductId;
    }

    public int getIsSingle() {
        return isSingle;
    }
}
