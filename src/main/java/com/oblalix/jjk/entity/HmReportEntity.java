/*
 * Report record with a list of its own type for nested entries; its inherited toString shows only
 * errorcode and msg.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class HmReportEntity extends HmCommonEntity implements Serializable {
    public String family_user_name;
    public String checkup_time;
    public String url;
    public String report_id;



    public String type;
    public List<HmReportEntity> list;


    public final static String TYPE_REPORT = "2";
}
