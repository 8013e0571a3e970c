/*
 * Models a cart response whose jjk_result is the list of cart rows. Each ShopCartItemEntity holds
 * its ids, price and quantity as strings, plus source, recommendId, couponList, pType and addrType
 * behind getters. ShopCartWrapEntity.convertShopCart copies these into a wrapper row.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCartEntity extends BaseCommonResult implements Serializable {
    public List<ShopCartItemEntity> jjk_result;

    public List<ShopCartItemEntity> getJjk_result() {
        return jjk_result;
    }

    public static class ShopCartItemEntity implements Serializable {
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
         * Private and exposed only through getSource, so it can be set only by the code that
         * builds the item.
         */
        private int source;// source 购物车来源,0:全部,1:推荐信息来源:推荐页面,换一换列表,2：首页一键体检,3:专家服务,4：私人定制服务
        // 复查及推荐部分额外参数
        private String recommendId;
        /**
         * getCouponList returns this same list, so a wrapper built by convertShopCart shares it
         * rather than copying it.
         */
        private ArrayList<CouponEntity> couponList;

        /**
         *pType: 商品类型:1-直销 2-分销
         */
        private int pType;

        private int addrType;

        public int getpType() {
            return pType;
        }
        public int getAddrType() {
            return addrType;
        }

        public void setAddrType(int addrType) {
            this.addrType = addrType;
        }

        public void setpType(int pType) {
            this.pType = pType;
        }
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
         * An address is needed only when addrType is 0. Because 0 is also the field's default, an
         * item whose addrType was never set also reports that it needs an address.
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
