/*
 * Carries a doctor list response: status, msg and hasMore as strings, plus a list of
 * DoctorListItem entries. An instance is built either empty and filled through setters, or all at
 * once through the four-argument constructor.
 */
package com.oblalix.jjk.entity;

import java.util.List;

/**
 * 医生列表信息数据实体bean
 */
public class DoctorListEntity {

    private String status;
    private String msg;
    /**
     * hasMore is text, not a boolean, so test it with equals against the expected value.
     */
    private String hasMore;
    /**
     * The field is named doctorList, but its accessors are getDoctorListItems and
     * setDoctorListItems. Code that works from accessor names therefore sees doctorListItems
     * instead.
     */
    private List<DoctorListItem> doctorList;

    /**
     * Leaves every field null until a setter is called.
     */
    public DoctorListEntity() {
    }

    public DoctorListEntity(String status, String msg, String hasMore, List<DoctorListItem> doctorList) {
        this.status = status;
        this.msg = msg;
        this.hasMore = hasMore;
        this.doctorList = doctorList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getHasMore() {
        return hasMore;
    }

    public void setHasMore(String hasMore) {
        this.hasMore = hasMore;
    }

    public List<DoctorListItem> getDoctorListItems() {
        return doctorList;
    }

    public void setDoctorListItems(List<DoctorListItem> doctorListItems) {
        this.doctorList = doctorListItems;
    }

    /**
     * Quotes the three string fields and prints the list through its own toString.
     */
    @Override
    public String toString() {
        return "DoctorListEntity{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", hasMore='" + hasMore + '\'' +
                ", doctorList=" + doctorList +
                '}';
    }
}
