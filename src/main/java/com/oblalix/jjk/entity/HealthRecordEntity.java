/*
 * Describes one entry in a health record list. It holds display strings for date, title, subtitle
 * and user, an int reportType compared against the REPORT_TYPE_ constants, and an untyped payload
 * in object. It also holds identity and phone fields and ids for single-disease checks. Every
 * field has a getter and a setter with no checks, and the boolean flags expand and isFirst carry
 * no logic of their own. Beyond plain access, the class adds only toString and a static accessor
 * for REPORT_TYPE_MEDICALUP.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class HealthRecordEntity implements Serializable {

    /**
     * The codes run 0, 1, 2, 3 and 5 with no constant for 4; reportType is a plain int, so any
     * value, 4 included, can be stored and nothing here rejects it.
     */
    public static final int REPORT_TYPE_MEDICALUP = 0;
    public static final int REPORT_TYPE_CHECKED = 1;
    public static final int REPORT_TYPE_PRESCRIPTION = 2;
    public static final int REPORT_TYPE_GENES = 3;
    public static final int REPORT_TYPE_YIKANG = 5;

    private String dateStr;//日期字段
    private String reportTitle;//title字段
    private String subTitle;//sub字段
    private String userName;//用户字段
    /**
     * Defaults to 0, so a record made with the empty constructor reads as REPORT_TYPE_MEDICALUP
     * until setReportType is called.
     */
    private int reportType;
    /**
     * Typed as Object, so callers cast it back to whatever they stored. For Java serialization of
     * the record to succeed, the stored object must itself be Serializable, or a
     * NotSerializableException is thrown.
     */
    private Object object;
    private String idNumber;
    private String idType;
    private String phoneNumber;

    private boolean expand;//是否展开
    private String sglCheckModuleId;  //单病种模块id
    private String dnaType; //类型
    private String sglCheckId; //单病种id
    private String guideBarCode;///单病种申请号
    /**
     * A string rather than a boolean; no method here interprets its value.
     */
    private String reportIsNew;
    /**
     * Exposed as isFirst() and setFirst(boolean), the usual pairing for a boolean property with
     * this name.
     */
    private boolean isFirst;
    private String consignorName;//负担人
    public HealthRecordEntity() {
    }

    public String getGuideBarCode() {
        return guideBarCode;
    }

    public void setGuideBarCode(String guideBarCode) {
        this.guideBarCode = guideBarCode;
    }

    public String getReportIsNew() {
        return reportIsNew;
    }

    public void setReportIsNew(String reportIsNew) {
        this.reportIsNew = reportIsNew;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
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

    public void setSglCheckId(String singId) {
        this.sglCheckId = singId;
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
     * Leaves out guideBarCode, reportIsNew, isFirst and consignorName, so two records that differ
     * only in those fields print identically.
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

    /**
     * Static, so it can be called without an instance; it always returns 0, the same value as
     * REPORT_TYPE_MEDICALUP.
     */
    public static int getReportTypeMedicalup() {
        return REPORT_TYPE_MEDICALUP;
    }

}
