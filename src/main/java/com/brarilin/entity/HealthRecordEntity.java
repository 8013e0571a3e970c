/*
 * Holds one health report row: title, subtitle, date string, owner name, identity and phone
 * fields, a numeric report category, an untyped payload object, check and DNA identifiers and an
 * expand flag. The REPORT_TYPE_ constants give the values reportType is meant to carry. Every
 * field is read and written through plain accessors that do no checks. The class is Serializable,
 * so any value stored in the payload must be serializable too.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class HealthRecordEntity implements Serializable {

    private String dateStr;
    private String reportTitle;
    private String subTitle;
    private String userName;
    /**
     * 检验报告的分类
     */
    public static final int REPORT_TYPE_MEDICALUP = 0;//病历
    /**
     * The category codes run from 0 to 5 with no gaps. setReportType accepts any int, so a value
     * outside this range is stored unchanged.
     */
    public static final int REPORT_TYPE_CHECKED = 1;//检测
    public static final int REPORT_TYPE_PRESCRIPTION = 2;//处方
    public static final int REPORT_TYPE_GENES = 3;//基因
    public static final int REPORT_TYPE_HM = 4;//华米
    public static final int REPORT_TYPE_YIKANG = 5;
    /**
     * Defaults to 0, which equals REPORT_TYPE_MEDICALUP, so an entity whose type was never set
     * reads as that category.
     */
    private int reportType;

    /**
     * Untyped payload that callers must cast back themselves. Java serialization of this entity
     * throws NotSerializableException if the stored object is not Serializable.
     */
    private Object object;

    private String idNumber;
    private String idType;
    private String phoneNumber;

    /**
     * Starts false and changes only through setExpand; no other member of this class reads it.
     */
    private boolean expand;
    private String sglCheckModuleId;
    private String dnaType;
    private String sglCheckId;
    private String consignorName;


    public String getConsignorName() {
        return consignorName;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    /**
     * Static accessor that always returns the constant 0 and needs no instance.
     */
    public static int getReportTypeMedicalup() {
        return REPORT_TYPE_MEDICALUP;
    }

    public String getSglCheckModuleId() {
        return sglCheckModuleId;
    }

    public void setSglCheckModuleId(String sglCheckModuleId) {
        this.sglCheckModuleId = sglCheckModuleId;
    }

    public String getDnaType() {
        return dnaType;
    }

    public void setDnaType(String dnaType) {
        this.dnaType = dnaType;
    }

    public String getSglCheckId() {
        return sglCheckId;
    }

    public void setSglCheckId(String sglCheckId) {
        this.sglCheckId = sglCheckId;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Prints every field except consignorName, including the ID number and phone number, so the
     * output carries personal data.
     */
    @Override
    public String toString() {
        return "HealthRecordEntity{" +
                "dateStr='" + dateStr + '\'' +
                ", reportTitle='" + reportTitle + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", userName='" + userName + '\'' +
                ", reportType=" + reportType +
                ", object=" + object +
                ", idNumber='" + idNumber + '\'' +
                ", idType='" + idType + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", expand=" + expand +
                ", sglCheckModuleId='" + sglCheckModuleId + '\'' +
                ", dnaType='" + dnaType + '\'' +
                ", sglCheckId='" + sglCheckId + '\'' +
                '}';
    }
}
