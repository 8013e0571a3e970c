/*
 * Holds one test item for reading only. No constructor or setter assigns its seven fields, so each
 * getter returns the default (null, 0.0f or false) unless the field was filled from outside the
 * class's methods.
 */
package com.oblalix.jjk.entity;

public class MaTestItem {
    private String organItemId;
    private String organTitle;
    private float organAgeDiff;
    private String pcustNmbr;
    private String detailurl;
    private String chckDate;
    private boolean isOpenAge;

    public float getOrganAgeDiff() {
        return organAgeDiff;
    }

    public String getOrganItemId() {
        return organItemId;
    }

    public String getOrganTitle() {
        return organTitle;
    }

    public String getDetailurl() {
        return detailurl;
    }

    public boolean isOpenAge() {
        return isOpenAge;
    }

    public String getChckDate() {
        return chckDate;
    }

    public String getPcustNmbr() {
        return pcustNmbr;
    }
}
