package com.oblalix.jjk.entity;

public class BannerEntity {
    private String name;
    private String imgUrl;
    private String url;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
