/*
 * Groups the shop home page sections returned under one result: lists of banners, coupons,
 * categories, navigation entries with columns and horizontal banners, plus one timed-sale block
 * read through getLimtBuy. Each getter returns its field as stored, so an unset list is null, not
 * empty.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类说明：首页的bean
 */
public class ShopMainDataBean implements Serializable
{

    private ArrayList<ShopMainBannerDataBean>  bannerList;
    private ArrayList<ShopMainCouponDataBean>     couponList;
    private ArrayList<ShopMainCategoryDataBean>   category;
    private ArrayList<ShopMainColumnBean>  navigationAndColumn;
    /**
     * A single ShopMainLimitBuyDataBean rather than a list, unlike the other sections.
     */
    private ShopMainLimitBuyDataBean             limtBuy;
    private ArrayList<ShopMainHorizontalBannerBean> horizontalBanner;

    public ArrayList<ShopMainHorizontalBannerBean> getHorizontalBanner() {
        return horizontalBanner;
    }

    public ArrayList<ShopMainColumnBean> getNavigationAndColumn() {
        return navigationAndColumn;
    }

    public ArrayList<ShopMainBannerDataBean> getBannerList()
    {
        return bannerList;
    }

    public ArrayList<ShopMainCouponDataBean> getCouponList()
    {
        return couponList;
    }

    public ArrayList<ShopMainCategoryDataBean> getCategory()
    {
        return category;
    }

    public ShopMainLimitBuyDataBean getLimtBuy()
    {
        return limtBuy;
    }
}
