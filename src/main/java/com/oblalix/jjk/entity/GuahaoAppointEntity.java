/*
 * Holds one registration appointment as string fields and maps its status code to a display label.
 * Instances are built either with the empty constructor and setters or with the twenty-argument
 * constructor. That constructor is the only member of the class that writes hospitalName,
 * departmentName, status, appointmentTimeStr and appointmentTime. getStatusDesc reads status
 * through getStatus, so whatever the constructor stored decides the label. The nested
 * GuahaoAppointResult carries a list of these records inside a BaseCommonResult under jjk_result.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 挂号预约
 */
public class GuahaoAppointEntity implements Serializable {

    /**
     * cityId, provinceId, hospitalDepartmentId and hospitalId are kept as strings; the class never
     * parses or checks them, so any text, including an empty string, is stored as given.
     */
    private String cityId;
    private String provinceId;
    private String hospitalDepartmentId;
    private String appUserName;
    private String appPhone;
    private String appUserId;
    /**
     * visitStartTime and visitEndTime are free text; nothing here parses them or checks that the
     * start comes before the end.
     */
    private String visitStartTime;
    private String diseaseInfo;
    private String visitEndTime;
    private String hospitalId;
    private String channel;
    private String appIdNo;


    /**
     * The fields from here to appointmentTime have getters but no setters, so inside this class
     * only the twenty-argument constructor can give them values; an instance from the empty
     * constructor keeps them null.
     */
    private String hospitalName;//医院名称
    private String departmentName;//科室名称
    /**
     * Kept as a string rather than a number because getStatusDesc compares it by exact string
     * match.
     */
    private String status;//状态 0：未沟通 1：挂号中 2：挂号完成 3：协商取消 4：已取消
    private String appointmentTimeStr;//挂号时间描述字段
    /**
     * appointmentTime and appointmentTimeStr are independent fields; neither is derived from the
     * other, so the two can disagree.
     */
    private String appointmentTime;//挂号时间字段
    private String visitType;//就诊类型
    private String channelType;//挂号渠道类型
    private String serialNo;

    /**
     * Leaves every field null, so calling getStatusDesc on such an instance returns an empty string
     * until status is assigned.
     */
    public GuahaoAppointEntity() {
    }

    /**
     * Assigns every field in the order the fields are declared. All twenty parameters are String,
     * so swapping two arguments still compiles. For example, passing a status code in the
     * fourteenth slot stores it as departmentName and leaves status with whatever was passed
     * fifteenth.
     */
    public GuahaoAppointEntity(String cityId, String provinceId, String hospitalDepartmentId, String appUserName, String appPhone, String appUserId, String visitStartTime, String diseaseInfo, String visitEndTime, String hospitalId, String channel, String appIdNo, String hospitalName, String departmentName, String status, String appointmentTimeStr, String appointmentTime, String visitType, String channelType, String serialNo) {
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
     * Prints all twenty fields with their values in single quotes, so a null field shows as the
     * quoted text 'null', for example cityId='null' on an instance from the empty constructor.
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
     * Maps status codes "0" to "4" to labels by exact match. Any other value, such as " 1" or "5",
     * gives an empty string. A null status also gives an empty string.
     */
    public String getStatusDesc() {
        String statusStr = "";
        // String.valueOf turns a null status into the text "null", which no case matches, so the
        // switch never receives null and cannot throw NullPointerException.
        switch (String.valueOf(getStatus())) {
            // Each case ends with break; without it a match would fall through and be overwritten,
            // so dropping the break after "0" would make status "0" return 挂号中.
            case "0":
                statusStr = "未沟通"; break;
            case "1":
                statusStr = "挂号中";break;
            case "2":
                statusStr = "挂号完成";break;
            case "3":
                statusStr = "协商取消";break;
            case "4":
                statusStr = "已取消";break;
        }
        return statusStr;
    }

    /**
     * Response wrapper that adds a list of appointments to what BaseCommonResult carries.
     */
    public static class GuahaoAppointResult extends BaseCommonResult {
        /**
         * Has no initializer and no setter, so getJjk_result returns null unless the field is
         * filled from outside the class's methods; callers check for null before iterating.
         */
        private List<GuahaoAppointEntity> jjk_result;
        public List<GuahaoAppointEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
