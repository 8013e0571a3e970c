package com.oblalix.jjk.entity;

import java.io.Serializable;

/**
 * A blood sugar record (mmol/L) taken in recordPeriod; createTime/updateTime are ms as text. The
 * average is over the user's records.
 */
public class BloodSugarEntity implements Serializable {
    private String id;
    private String userId;
    private String val;
    private String recordPeriod;
    private String description;
    private String createTime;
    private String updateTime;
    private String averageVal;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getVal() {
        return val;
    }

    public String getRecordPeriod() {
        return recordPeriod;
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

    public String getAverageVal() {
        return averageVal;
    }
}
