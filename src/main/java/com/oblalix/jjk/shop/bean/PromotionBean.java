package com.oblalix.jjk.shop.bean;

/**
 * One promotion of a product, read from the page link whose JSON is lowercased, so the keys are
 * lowercase.
 */
public class PromotionBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
