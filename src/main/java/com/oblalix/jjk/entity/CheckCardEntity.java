package com.oblalix.jjk.entity;

import java.io.Serializable;

/**
 * A check card. status: 1030 booked, 1040 unfinished, 1110/1111 report ready, 1020 not shown.
 */
public class CheckCardEntity implements Serializable {
    private int status;
    private String name;
    private String product;
    private String subcom;
    private String date;
    private String guideBarCode;
    private String idType;
    private String idCard;
    private String checkerPhone;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getProduct() {
        return product;
    }

    public String getSubcom() {
        return subcom;
    }

    public String getDate() {
        return date;
    }

    public String getGuideBarCode() {
        return guideBarCode;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getCheckerPhone() {
        return checkerPhone;
    }

    public String getUrl() {
        return url;
    }

    /** The TAP test's score (a number as text), once it is evaluated (the older health card). */
    private String score;
    private boolean valuted;

    public String getScore() {
        return score;
    }

    public boolean isValuted() {
        return valuted;
    }
}
