/*
 * Serializable record of one appointment's details: hospital and department, an alternative
 * hospital, patient and contact data, location and status. Every field is a public String, so
 * callers read and assign fields directly, with no accessors.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class GuahaoAppointDetailBean implements Serializable {
    public String hospital_id;
    public String dept_id;

    public String j_referral_id;
    public String uid;
    public String alternative_hospital_id;
    /**
     * Dates, ids and status codes are all kept as unparsed text, so any comparison or arithmetic
     * needs parsing by the caller.
     */
    public String check_appoint_date;
    public String appoint_date;
    public String id_card;
    public String hospital_name;
    public String hospital_level;
    public String hospital_level_desc;
    public String dept_name;
    public String dept_top_name;
    public String appellation;
    public String patient_name;
    public String status;
    public String contact_name;
    public String contact_mobile;
    public String pic;
    public String province_id;
    public String city_id;
    public String province_name;
    public String city_name;
    public String alternative_hospital_level;
    public String alternative_hospital_level_desc;
    public String alternative_hospital_name;
    public String desc;
    public String add_time;
    public String mobile;
    public String family_uid;
}
