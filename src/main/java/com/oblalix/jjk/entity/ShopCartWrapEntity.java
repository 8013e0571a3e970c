/*
 * Cart row built by three converters: from a server cart item, a health sale item or a recommended
 * product. Each converter creates a new instance and copies fields only when the source is
 * non-null. It then sets defaults such as the checked flag regardless of the source. ShopCartGroup
 * sums price × number over checked rows, and OrderProductEntity groups rows by selectedCoupon into
 * order entries.
 */
package com.oblalix.jjk.entity;

import com.oblalix.jjk.entity.health.HealthSaleItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCartWrapEntity implements Serializable {
    public String imageurl;
    public String title;// 商品名称
    public String subTitle; // 副标题
    public String price; // 现价
    public String oriPrice; // 原价
    public String number;
    /**
     * Decides whether ShopCartGroup counts the row in its totals. Rows from the cart and from
     * recommendations start checked; rows from health sale items start unchecked.
     */
    public boolean bchecked;
    public String productId;// 商品id

    /**
     * A null value means no coupon, and OrderProductEntity then files the row under COUPON_NULL.
     */
    public CouponEntity selectedCoupon;
    /**
     * 与复查、推荐商品关联时的特殊字段
     */
    public String cardId;
    public boolean needAddress;// 是否需要收货地址

    public int source;//source 购物车来源,0:全部,1:推荐信息来源:推荐页面,换一换列表,2：首页一键体检,3:专家服务
    public String recommendId;//相关推荐Id
     // 以下参数是体检推荐数据直接下单所带
    public String preProductId;
    /**
     * pType: 商品类型:1-直销 2-分销
    */
    public int pType;
    /**
     * 收单方式 0 邮寄 1 上门 2门店
     */
    public int addrType;//收单方式 0 邮寄 1 上门 2门店


    public ArrayList<CouponEntity> couponList;// 这个是实际可用的优惠券

    public int getpType() {
        return pType;
    }

    public void setpType(int pType) {
        this.pType = pType;
    }

    public int getAddrType() {
        return addrType;
    }

    public void setAddrType(int addrType) {
        this.addrType = addrType;
    }

    @Override
    public String toString() {
        return "ShopCartWrapEntity{" +
                "imageurl='" + imageurl + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", price='" + price + '\'' +
                ", oriPrice='" + oriPrice + '\'' +
                ", number='" + number + '\'' +
                ", bchecked=" + bchecked +
                ", productId='" + productId + '\'' +
                ", cardId='" + cardId + '\'' +
                ", needAddress=" + needAddress +
                ", source=" + source +
                ", recommendId='" + recommendId + '\'' +
                ", preProductId='" + preProductId + '\'' +
                ", selectedCoupon=" + selectedCoupon +
                ", couponList=" + couponList +
                ", pType=" + pType +
                '}';
    }

    /**
     * Returns true for a null couponList or an empty one.
     */
    public boolean hasNoCoupons() {
        if (null == couponList || couponList.size() == 0) {
            return true;
        }
        return false;
    }


    /**
     * Copies the server item: cardId comes from carId, oriPrice repeats the single price, and
     * subTitle is emptied. The coupon list is shared with the item, not copied. With a null item
     * the row is still checked, but every copied field stays null.
     */
    public static ShopCartWrapEntity convertShopCart(ShopCartEntity.ShopCartItemEntity itemEntity) {
        ShopCartWrapEntity wrapEntity = new ShopCartWrapEntity();
        if (null != itemEntity) {
            wrapEntity.title = itemEntity.getProductName();
            wrapEntity.subTitle = "";
            wrapEntity.price = itemEntity.getPrice();
            wrapEntity.oriPrice = itemEntity.getPrice();
            wrapEntity.number = itemEntity.getProductNum();
            wrapEntity.productId = itemEntity.getProductId();
            wrapEntity.cardId = itemEntity.getCarId();
            wrapEntity.imageurl = itemEntity.getImgUrl();
            wrapEntity.needAddress = itemEntity.needAddress();
            wrapEntity.source = itemEntity.getSource();
            wrapEntity.recommendId = itemEntity.getRecommendId();
            wrapEntity.pType = itemEntity.getpType();
            wrapEntity.addrType = itemEntity.getAddrType();
            wrapEntity.couponList = itemEntity.getCouponList();
        }
        wrapEntity.bchecked = true;
        return wrapEntity;
    }

    /**
     * The row starts unchecked, with quantity "1", empty cardId and imageurl, no address needed,
     * and the given source and recommendId. With a null item only these defaults are set.
     */
    public static ShopCartWrapEntity convertHealthSale(HealthSaleItem healthSaleItem, int source, String recommendId) {
        ShopCartWrapEntity wrapEntity = new ShopCartWrapEntity();
        if (null != healthSaleItem) {
            wrapEntity.title = healthSaleItem.getSaleModuleName();
            wrapEntity.subTitle = healthSaleItem.getDescription();
            // Float-to-string concatenation gives text such as "99.0" for a current price of 99; a
            // price of zero or less becomes "".
            wrapEntity.price = healthSaleItem.getCurPrice() > 0 ? (healthSaleItem.getCurPrice() + "") : "";
            wrapEntity.oriPrice = healthSaleItem.getOrgPrice() > 0 ? (healthSaleItem.getOrgPrice() + "") : "";
            wrapEntity.productId = healthSaleItem.getProductId();
            wrapEntity.preProductId = healthSaleItem.getPreProductId();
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
     * Works like convertHealthSale, but it uses the product logo as the image and the row starts
     * checked; recommendId and preProductId stay null.
     */
    public static ShopCartWrapEntity convertRecommendProduct(RecommendProductEntity productEntity, int source) {
        ShopCartWrapEntity wrapEntity = new ShopCartWrapEntity();
        if (null != productEntity) {
            wrapEntity.title = productEntity.getProductName();
            wrapEntity.subTitle = productEntity.getDescription();
            wrapEntity.price = productEntity.getCurPrice() > 0 ? (productEntity.getCurPrice() + "") : "";
            wrapEntity.oriPrice = productEntity.getOrgPrice() > 0 ? (productEntity.getOrgPrice() + "") : "";
            wrapEntity.productId = productEntity.getProductId();
            wrapEntity.imageurl = productEntity.getLogo();
        }
        wrapEntity.number = "1";
        wrapEntity.bchecked = true;
        wrapEntity.cardId = "";
        wrapEntity.needAddress = false;
        wrapEntity.source = source;
        return wrapEntity;
    }
}
