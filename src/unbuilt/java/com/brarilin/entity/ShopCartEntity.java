/*
 * Cart list response: jjk_result holds the cart items, and ShopCartWrapEntity.convertShopCart
 * copies each one into an editable row. Product fields are public strings, while source, coupons,
 * address type and recommendation id are private and only readable.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCartEntity extends BaseCommonResult implements Serializable {

    public List<ShopCartItemEntity> jjk_result;

    public List<ShopCartItemEntity> getJjk_result() {
        return jjk_result;
    }

    public static class ShopCartItemEntity {

        private int source;
        public String carId;
        public String productId;
        public String productCode;
        public String productName;
        public String price;
        public String productNum;
        public String addTime;
        public String imgUrl;
        public String url;
        /**
         * Coupons offered for this item; when exactly one is present, convertShopCart preselects
         * it.
         */
        private ArrayList<CouponEntity> couponList;
        private int addrType;
        private String recommendId;

        public String getCarId() {
            return carId;
        }
        public String getProductId() {
            return productId;
        }
        public String getProductCode() {
            return productCode;
        }
        public String getProductName() {
            return productName;
        }
        public String getPrice() {
            return price;
        }
        public String getProductNum() {
            return productNum;
        }
        public String getAddTime() {
            return addTime;
        }
        public String getImgUrl() {
            return imgUrl;
        }
        public String getUrl() {
            return url;
        }
        public int getSource() {
            return source;
        }

        /**
         * An addrType of 0, which is also the int default when no value was set, counts as needing
         * an address; any other value counts as not needing one.
         */
        public boolean needAddress() {
            return addrType == 0;
        }
        public String getRecommendId() {
            return recommendId;
        }
        public ArrayList<CouponEntity> getCouponList() {
            return couponList;
        }
    }


}
