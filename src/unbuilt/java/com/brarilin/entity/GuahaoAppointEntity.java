/*
 * Carries one hospital registration appointment: request fields that a caller fills through
 * setters, plus a status, names and times that only the full constructor assigns. getStatusDesc
 * maps the stored status code to a display label. The nested result class wraps a list of these
 * entities under jjk_result alongside the inherited base result. Every field is a String, so times
 * and ids are kept as text with no parsing or validation.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.util.List;

public class GuahaoAppointEntity implements Serializable {

    /**
     * 所需字段
     */
    private String provinceId;
    private String cityId;
    private String hospitalDepartmentId;
    /**
     * The name, phone and user id of the person booking are stored as given; no format check is
     * made.
     */
    private String appUserName;
    private String appPhone;
    private String appUserId;
    /**
     * The start and end of the visit window are independent strings; nothing checks that either is
     * set or that the start comes before the end.
     */
    private String visitStartTime;
    private String diseaseInfo;
    private String visitEndTime;
    private String hospitalId;
    private String channel;
    /**
     * Identity card number; toString prints it in full together with the phone number and the
     * name.
     */
    private String appIdNo;//身份证

    /**
     * 返回字段
     */
    private String hospitalName;
    private String departmentName;
    private String status;
    private String appointmentTimeStr;
    private String appointmentTime;

    private String visitType;   //复诊类型
    private String channelType; //渠道类型
    private String serialNo;

    /**
     * Leaves every field null. In this class only the full constructor can set status, so
     * getStatusDesc throws NullPointerException on an instance built this way.
     */
    public GuahaoAppointEntity() {

    }

    /**
     * The parameters are not in field declaration order: cityId comes before provinceId, so
     * callers must pass the city first. All twenty arguments are stored as given, nulls included.
     */
    public GuahaoAppointEntity(String cityId, String provinceId, String hospitalDepartmentId, String appUserName, String appPhone, String appUserId,
                               String visitStartTime, String diseaseInfo, String visitEndTime, String hospitalId, String channel, String appIdNo,
                               String hospitalName, String departmentName, String status, String appointmentTimeStr, String appointmentTime,
                               String visitType, String channelType, String serialNo) {
        this.cityId = cityId;
        this.provinceId = provinceId;
        this.hospitalDepartmentId = hospitalDepartmentId;
        this.appUserName = appUserName;
        this.appPhone = appPhone;
        this.appUserId = appUserId;
        this.visitStartTime = visitStartTime;
        this.diseaseInfo = diseaseInfo;
        this.visitEndTime = visitEndTime;
        this.hospitalId = hospitalId;
        this.channel = channel;
        this.appIdNo = appIdNo;
        this.hospitalName = hospitalName;
        this.departmentName = departmentName;
        this.status = status;
        this.appointmentTimeStr = appointmentTimeStr;
        this.appointmentTime = appointmentTime;
        this.visitType = visitType;
        this.channelType = channelType;
        this.serialNo = serialNo;
    }

    public String getVisitType() {
        return visitType;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getHospitalDepartmentId() {
        return hospitalDepartmentId;
    }

    public void setHospitalDepartmentId(String hospitalDepartmentId) {
        this.hospitalDepartmentId = hospitalDepartmentId;
    }

    public String getAppUserName() {
        return appUserName;
    }

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getAppPhone() {
        return appPhone;
    }

    public void setAppPhone(String appPhone) {
        this.appPhone = appPhone;
    }

    public String getVisitStartTime() {
        return visitStartTime;
    }

    public void setVisitStartTime(String visitStartTime) {
        this.visitStartTime = visitStartTime;
    }

    public String getDiseaseInfo() {
        return diseaseInfo;
    }

    public void setDiseaseInfo(String diseaseInfo) {
        this.diseaseInfo = diseaseInfo;
    }

    public String getVisitEndTime() {
        return visitEndTime;
    }

    public void setVisitEndTime(String visitEndTime) {
        this.visitEndTime = visitEndTime;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(String appUserId) {
        this.appUserId = appUserId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppIdNo() {
        return appIdNo;
    }

    public void setAppIdNo(String appIdNo) {
        this.appIdNo = appIdNo;
    }

    /**
     * hospitalName, departmentName, status, appointmentTimeStr and appointmentTime have getters
     * but no setters. In this class only the all-arguments constructor assigns them, so after the
     * no-argument constructor they stay null.
     */
    public String getHospitalName() {
        return hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getStatus() {
        return status;
    }

    public String getAppointmentTimeStr() {
        return appointmentTimeStr;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Prints all twenty fields in the constructor's parameter order, starting with cityId, so the
     * output exposes name, phone and ID number.
     */
    @Override
    public String toString() {
        return "GuahaoAppointEntity{" +
                "cityId='" + cityId + '\'' +
                ", provinceId='" + provinceId + '\'' +
                ", hospitalDepartmentId='" + hospitalDepartmentId + '\'' +
                ", appUserName='" + appUserName + '\'' +
                ", appPhone='" + appPhone + '\'' +
                ", appUserId='" + appUserId + '\'' +
                ", visitStartTime='" + visitStartTime + '\'' +
                ", diseaseInfo='" + diseaseInfo + '\'' +
                ", visitEndTime='" + visitEndTime + '\'' +
                ", hospitalId='" + hospitalId + '\'' +
                ", channel='" + channel + '\'' +
                ", appIdNo='" + appIdNo + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", status='" + status + '\'' +
                ", appointmentTimeStr='" + appointmentTimeStr + '\'' +
                ", appointmentTime='" + appointmentTime + '\'' +
                ", visitType='" + visitType + '\'' +
                ", channelType='" + channelType + '\'' +
                ", serialNo='" + serialNo + '\'' +
                '}';
    }

    /**
     * 返回挂号单状态描述
     */
    public String getStatusDesc() {
        // Starts empty, so any code outside 0 to 4 yields an empty label rather than an error.
        String result = "";
        // A String switch calls hashCode on the status, so a null status throws
        // NullPointerException instead of falling through. Matching is exact: status "2" returns
        // the third label, while "02" or "5" match no case and return the empty string.
        switch (getStatus()) {
            case "0":
                result = "未沟通";
                break;
            case "1":
                result = "挂号中";
                break;
            case "2":
                result = "挂号完成";
                break;
            case "3":
                result = "协商取消";
                break;
            case "4":
                result = "已取消";
                break;
        }
        return result;
    }

    /**
     * 挂号预约订单的返回体
     */
    public static class GuahaoAppointResult extends BaseCommonResult {
        /**
         * Has no setter, so nothing in this class assigns it, and it stays null unless it is set
         * by other means.
         */
        private List<GuahaoAppointEntity> jjk_result;

        public List<GuahaoAppointEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
