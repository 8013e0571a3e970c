/*
 * Holds one blood pressure record as returned to the app, plus the user's average high and low
 * values. Every value is a String. No setter or constructor sets the fields, so this class only
 * reads them out.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

/**
 * A blood pressure record (high/low in mmHg); createTime/updateTime are ms as text. The averages
 * are over the user's records.
 */
public class BloodPressEntity implements Serializable {
    private String id;
    private String userId;
    /**
     * The readings are text, so callers must parse them before comparing or doing arithmetic; an
     * empty or non-numeric value fails to parse.
     */
    private String hVal;
    private String lVal;
    private String description;
    private String createTime;
    private String updateTime;
    private String averageValH;
    private String averageValL;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String gethVal() {
        return hVal;
    }

    public String getlVal() {
        return lVal;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getAverageValH() {
        return averageValH;
    }

    public String getAverageValL() {
        return averageValL;
    }
}
