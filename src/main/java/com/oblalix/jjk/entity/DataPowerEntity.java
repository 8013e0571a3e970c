/*
 * Describes one report entry by its title, creation time, summary and url, all read through
 * getters. A nested result type holds a list of these entries in jjk_result. String constants name
 * item kinds and time spans as codes.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class DataPowerEntity implements Serializable {


    /**
     * The codes are Strings, so compare them with equals and not ==.
     */
    public static final String ITEM_TYPE_PRESS = "1";
    public static final String ITEM_TYPE_SUGAR = "2";
    public static final String ITEM_TYPE_STEP = "3";

    /**
     * The TIME_TYPE_ codes reuse "1" to "3" from the ITEM_TYPE_ codes, so a code on its own does
     * not tell which group it belongs to.
     */
    public static final String TIME_TYPE_DIALY = "1";
    public static final String TIME_TYPE_WEEKLY = "2";
    public static final String TIME_TYPE_MONTHLY = "3";
    public static final String TIME_TYPE_INFO = "4";

    private String title;
    private String createTime;
    private String summary;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    /**
     * getJjk_result returns the stored list itself, not a copy, or null if the field was never
     * filled.
     */
    public static class DataPowerListResultEntity extends BaseCommonResult {
        private List<DataPowerEntity> jjk_result;

        public List<DataPowerEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
