/*
 * Adds report fields to the inherited error code and message, plus a nested list of the same type,
 * so an entry can hold further entries.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.util.List;

public class HmReportEntity extends HmCommonEntity implements Serializable{
    public static final String TYPE_REPORT = "2";
    public String type;
    public List<HmReportEntity> list;
    public String family_user_name;
    public String checkup_time;
    public String report_id;
    public String url;
}
