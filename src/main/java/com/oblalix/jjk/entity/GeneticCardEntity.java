/*
 * Describes one genetic test card. It records whose card it is, the product, a progress status
 * code, counts at three risk levels, identity and bar code data, report linkage strings and a
 * showIm string. Every field has both a getter and a setter, and toString prints all of them. The
 * class is Serializable, so whole cards can be passed with Java serialization.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class GeneticCardEntity implements Serializable {
    /**
     * 待采集
     */
    public static final int STATUS_COLLECTING = 1;
    /**
     * 采样送检中
     */
    public static final int STATUS_SENDING = 2;
    /**
     * 待审核
     */
    public static final int STATUS_TO_CHECK = 3;
    /**
     * 已出报告
     */
    public static final int STATUS_REPORTED = 4;
    /**
     * 已重新采集
     */
    public static final int STATUS_RESENDING = 5;

    private String id;
    /**
     * time is kept as a String, not a parsed date, so comparing cards by it compares text.
     */
    private String time;
    private String userName;
    private String productName;
    /**
     * Holds one of the STATUS_ codes 1 to 5 above. A fresh instance has 0, which matches none of
     * them, so code that switches on status needs a default branch.
     */
    private int status;
    /**
     * The three risk counts are separate ints, each defaulting to 0 and set independently of the
     * others and of status.
     */
    private int highRisk;
    private int lowRisk;
    private int normalRisk;
    private String checkerPhone;
    private String idNumber;
    private String idType;
    private String barCode;
    private String sglCheckId;
    private String sglCheckModuleId;
    private String reportType;
    private String consignorName;

    /**
     * A String rather than a boolean, so callers must compare its text to decide anything.
     */
    private String showIm;

    public String getConsignorName() {
        return consignorName;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setCheckerPhone(String checkerPhone) {
        this.checkerPhone = checkerPhone;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getSglCheckId() {
        return sglCheckId;
    }

    public String getSglCheckModuleId() {
        return sglCheckModuleId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setSglCheckId(String sglCheckId) {
        this.sglCheckId = sglCheckId;
    }

    public void setSglCheckModuleId(String sglCheckModuleId) {
        this.sglCheckModuleId = sglCheckModuleId;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHighRisk() {
        return highRisk;
    }

    public void setHighRisk(int highRisk) {
        this.highRisk = highRisk;
    }

    public int getLowRisk() {
        return lowRisk;
    }

    public void setLowRisk(int lowRisk) {
        this.lowRisk = lowRisk;
    }

    public int getNormalRisk() {
        return normalRisk;
    }

    public void setNormalRisk(int normalRisk) {
        this.normalRisk = normalRisk;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getCheckerPhone() {
        return checkerPhone;
    }

    public String getIdType() {
        return idType;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getShowIm() {
        return showIm;
    }

    public void setShowIm(String showIm) {
        this.showIm = showIm;
    }

    /**
     * Wraps every string field in single quotes and prints the int fields bare. A null id
     * therefore shows as id='null', and status 4 shows as status=4.
     */
    @Override
    public String toString() {
        return "GeneticCardEntity{" +
                "id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", userName='" + userName + '\'' +
                ", productName='" + productName + '\'' +
                ", status=" + status +
                ", highRisk=" + highRisk +
                ", lowRisk=" + lowRisk +
                ", normalRisk=" + normalRisk +
                ", checkerPhone='" + checkerPhone + '\'' +
                ", idNumber='" + idNumber + '\'' +
                ", idType='" + idType + '\'' +
                ", barCode='" + barCode + '\'' +
                ", sglCheckId='" + sglCheckId + '\'' +
                ", sglCheckModuleId='" + sglCheckModuleId + '\'' +
                ", reportType='" + reportType + '\'' +
                ", consignorName='" + consignorName + '\'' +
                ", showIm='" + showIm + '\'' +
                '}';
    }
}
