/*
 * One product package in a health offer, read-only: ids, names, a description, the current and
 * original price, and a 0 or 1 single-product flag. Prices are floats, so a value such as 0.1 is
 * stored only approximately.
 */
package com.oblalix.jjk.entity.health;

import java.io.Serializable;

/**
 * Describe：健康产品销售返回对象
 */
public class HealthSaleItem implements Serializable {
    // 产品id
    private String productId;
    // 产品包id
    private String saleModuleId;
    // 描述
    private String description;
    // 产品包名
    private String saleModuleName;
    // 当前价格
    private float curPrice;
    // 原价
    private float orgPrice;
    // sourceCode
    private String preProductId;

    // 是否是单独产品 0 非单独产品 1是单独产品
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

    /**
     * curPrice and orgPrice are separate values; nothing here checks that the current price is
     * below the original.
     */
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
