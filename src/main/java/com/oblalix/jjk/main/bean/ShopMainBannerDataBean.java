/*
 * Holds one banner entry, with every field a string, and exposes its ID, name, image URL and link
 * URL.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class ShopMainBannerDataBean implements Serializable
{

    private String id;
    private String name;//广告标题
    private String subtitle;
    private String type;
    private String rank;
    private String img_url;
    private String start_time;
    private String create_time;
    private String status;
    private String url;  //跳转链接
    private String url_type;//1表示跳转商品，2其他

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Reads the snake_case img_url field, so the getter name and the stored field name differ.
     */
    public String getImgUrl()
    {
        return img_url;
    }

    public String getUrl()
    {
        return url;
    }
}
