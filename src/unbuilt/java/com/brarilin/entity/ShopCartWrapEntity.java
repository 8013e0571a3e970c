/*
 * Editable cart row made by three factories, from a stored cart item, a health sale item or a
 * recommended product. ShopCartGroup prices only the rows whose bchecked is set, reading price and
 * number as strings.
 */
package com.brarilin.entity;

import com.brarilin.entity.health.HealthSaleItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCartWrapEntity implements Serializable {

    public String productId;
    public String preProductId;
    public String title;
    public String subTitle;
    public String imageurl;
    public String price;
    public String oriPrice;
    public String number;
    public String cardId;
    public boolean bchecked;
    public boolean needAddress;
    public int source;
    public String recommendId;
    public ArrayList<CouponEntity> couponList;
    public CouponEntity selectedCoupon;

    /**
     * True for both a null and an empty coupon list, so callers need no separate null check.
     */
    public boolean hasNoCoupons() {
        return couponList == null || couponList.size() == 0;
    }

    /**
     * Copies the stored item; its single price fills both price and oriPrice. A null entity still
     * yields a checked row, with every other field left null.
     */
    public static ShopCartWrapEntity convertShopCart(ShopCartEntity.ShopCartItemEntity entity) {
        ShopCartWrapEntity wrapEntity = new ShopCartWrapEntity();
        if (entity != null) {
            wrapEntity.title = entity.getProductName();
            wrapEntity.subTitle = "";
            wrapEntity.price = entity.getPrice();
            wrapEntity.oriPrice = entity.getPrice();
            wrapEntity.number = entity.getProductNum();
            wrapEntity.productId = entity.getProductId();
            wrapEntity.cardId = entity.getCarId();
            wrapEntity.imageurl = entity.getImgUrl();
            wrapEntity.needAddress = entity.needAddress();
            wrapEntity.source = entity.getSource();
            wrapEntity.recommendId = entity.getRecommendId();
            ArrayList<CouponEntity> couponList = entity.getCouponList();
            wrapEntity.couponList = couponList;
            // A lone coupon is preselected; with several coupons or none, selectedCoupon stays
            // null for the caller to set.
            if(couponList != null && couponList.size() == 1){
                wrapEntity.selectedCoupon = couponList.get(0);
            }
        }
        wrapEntity.bchecked = true;
        return wrapEntity;
    }
    /**
     * Builds an unchecked row with quantity 1. A price of zero or less becomes an empty string;
     * otherwise the float is turned into text, so 12.5 gives "12.5" and 10 gives "10.0". Because
     * the row starts unchecked, getCartGroupPrice skips it and does not parse that empty price.
     */
    public static ShopCartWrapEntity convertHealthSale(HealthSaleItem entity, int source,String recommendId) {
        ShopCartWrapEntity wrapEntity = new ShopCartWrapEntity();
        if (entity != null) {
            wrapEntity.title = entity.getSaleModuleName();
            wrapEntity.subTitle = entity.getDescription();
            wrapEntity.price = entity.getCurPrice()>0 ? (entity.getCurPrice()+"") : "";
            wrapEntity.oriPrice = entity.getOrgPrice()>0 ? (entity.getOrgPrice()+"") : "";
            wrapEntity.productId = entity.getProductId();
            wrapEntity.preProductId = entity.getPreProductId();
        }
        wrapEntity.number = "1";
        wrapEntity.bchecked = false;
        wrapEntity.cardId = "";
        wrapEntity.imageurl = "";
        wrapEntity.needAddress = false;
        wrapEntity.source = source;
        wrapEntity.recommendId = recommendId;
        return wrapEntity;
    }

    /**
     * Like convertHealthSale, except the row starts checked, takes the logo as its image and
     * leaves recommendId and preProductId null.
     */
    public static ShopCartWrapEntity convertRecommendProduct(RecommendProductEntity entity, int source) {
        ShopCartWrapEntity wrapEntity = new ShopCartWrapEntity();
        if (entity != null) {
            wrapEntity.title = entity.getProductName();
            wrapEntity.subTitle = entity.getDescription();
            wrapEntity.price = entity.getCurPrice()>0 ? (entity.getCurPrice()+"") : "";
            wrapEntity.oriPrice = entity.getOrgPrice()>0 ? (entity.getOrgPrice()+"") : "";
            wrapEntity.productId = entity.getProductId();
            wrapEntity.imageurl = entity.getLogo();
        }
        wrapEntity.number = "1";
        wrapEntity.bchecked = true;
        wrapEntity.cardId = "";
        wrapEntity.needAddress = false;
        wrapEntity.source = source;
        return wrapEntity;
    }
}
