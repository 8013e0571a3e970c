/*
 * Holds one doctor shown in a doctor list, as strings except doctorServiceCount. Only online has a
 * setter, so every other field keeps its default (null, or 0 for the count) unless filled
 * directly, as reading a reply or a serialized copy does.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

/**
 * Its fields are only Strings and an int, so the whole object serializes as is.
 */
public class DoctorListItem implements Serializable {
    private String doctorId;
    private String doctorName;
    private String logo;
    private String grade;
    private String specialty;
    private String workExpence;
    private String workTime;
    private String remarkApp;
    /** The doctor's online state as the older doctor pages read and set it. */
    private String online;
    /** The older doctor pages also show the doctor's favourite id, title, college, rating and count of consultations. */
    private String doctorInfoId;
    private String doctorTitle;
    private String colleges;
    private String appraise;
    /**
     * doctorServiceCount is an int, so a missing value reads as 0 and cannot be told apart from a
     * count of zero.
     */
    private int doctorServiceCount;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getLogo() {
        return logo;
    }

    public String getGrade() {
        return grade;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getWorkExpence() {
        return workExpence;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getRemarkApp() {
        return remarkApp;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getDoctorInfoId() {
        return doctorInfoId;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getColleges() {
        return colleges;
    }

    public String getAppraise() {
        return appraise;
    }

    public int getDoctorServiceCount() {
        return doctorServiceCount;
    }
}
