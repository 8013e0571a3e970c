package com.oblalix.jjk.entity;

public class BannerEntity {
    private String name;
    private String imgUrl;
    private String url;
    private int type;
    private String subtitle;

    /** Where the banner shows: 1 and 2 the older top banner's two kinds, 3 the health page. */
    public int getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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
