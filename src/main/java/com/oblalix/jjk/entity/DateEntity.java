/*
 * Pairs a date string with a resType string.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

/**
 * 日期选择实体bean
 */
public class DateEntity implements Serializable {

    /**
     * These codes are ints, but resType is a String. Comparing them therefore needs a conversion
     * such as Integer.parseInt or String.valueOf.
     */
    public static final int RES_TYPE_FULL = 0;
    public static final int RES_TYPE_BOOK = 1;
    public static final int RES_TYPE_NO_SET = 2;

    private String date;
    private String resType;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getResType() {
        return resType;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }
}
