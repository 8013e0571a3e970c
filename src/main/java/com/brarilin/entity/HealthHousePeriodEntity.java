package com.brarilin.entity;

/**
 * Fields are package-private, so other com.brarilin.entity classes can bypass the setters.
 */
public class HealthHousePeriodEntity {
    String sTimeStr;
    String sValueStr;

    public String getsTimeStr() {
        return sTimeStr;
    }

    public void setsTimeStr(String sTimeStr) {
        this.sTimeStr = sTimeStr;
    }

    public String getsValueStr() {
        return sValueStr;
    }

    public void setsValueStr(String sValueStr) {
        this.sValueStr = sValueStr;
    }
}
