/*
 * Read-only record of one organ test item: title, detail address, an age flag, a float age
 * difference, check date, customer number and item id. The class has no setters and no constructor
 * arguments, and it never assigns a field itself. Each field therefore keeps its Java default
 * (null, false or 0.0) unless something outside this class fills it.
 */
package com.brarilin.entity;

public class MaTestItem {
    private String organTitle;//器官名称
    private String detailurl;
    private boolean isOpenAge;
    private float organAgeDiff;
    private String chckDate;
    private String pcustNmbr;
    private String organItemId;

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
