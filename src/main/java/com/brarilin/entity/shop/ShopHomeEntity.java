/*
 * Groups several shop sections into one object: a category list, a limited-buy block, a checkup
 * sub-category block and three product rows for hot items, devices and recommendations. The nested
 * ShopHomeResult wraps one such object under jjk_result, next to the fields of BaseCommonResult.
 * Any section that is never filled stays null, so callers should check each getter.
 */
package com.brarilin.entity.shop;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

public class ShopHomeEntity implements Serializable {

    private List<ShopCategoryItemEntity> category;

    private ShopProductLimitbuyEntity limtBuy;

    private ShopSubCategoryEntity checkup;

    private ShopProductRowEntity hotBuy;

    private ShopProductRowEntity devices;

    private ShopProductRowEntity recommend;

    public List<ShopCategoryItemEntity> getCategory() {
        return category;
    }

    public ShopProductLimitbuyEntity getLimtBuy() {
        return limtBuy;
    }

    public ShopSubCategoryEntity getCheckup() {
        return checkup;
    }

    public ShopProductRowEntity getHotBuy() {
        return hotBuy;
    }

    public ShopProductRowEntity getDevices() {
        return devices;
    }

    public ShopProductRowEntity getRecommend() {
        return recommend;
    }

    public static class ShopHomeResult extends BaseCommonResult {
        private ShopHomeEntity jjk_result;

        public ShopHomeEntity getJjk_result() {
            return jjk_result;
        }
    }
}
