/*
 * Read-only row of products: an integer type code, a title and a list of
 * ProductEntity.ProductListEntity items. The list is null, not empty, when it is never filled.
 */
package com.brarilin.entity.shop;

import com.oblalix.jjk.entity.ProductEntity;

import java.io.Serializable;
import java.util.List;

public class ShopProductRowEntity implements Serializable {
    private int pType;
    private String title;
    private List<ProductEntity.ProductListEntity> products;

    public int getpType() {
        return pType;
    }

    public String getTitle() {
        return title;
    }

    public List<ProductEntity.ProductListEntity> getProducts() {
        return products;
    }
}
