/*
 * Holds one accompaniment appointment: companion name, phone number, city, hospital, service date,
 * status code and chosen options. AccompanyAppointItemResult wraps a list of them in the common
 * response envelope, and getStatusDesc turns the status code into a Chinese label.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class AccompanyAppointEntity implements Serializable{
    /**
     * Response envelope whose jjk_result is the appointment list; success is judged by
     * BaseCommonResult.isSuccess.
     */
    public static class AccompanyAppointItemResult extends BaseCommonResult {
        private List<AccompanyAppointEntity> jjk_result;

        public List<AccompanyAppointEntity> getJjk_result() {
            return jjk_result;
        }
    }

    private String companionName;   //陪诊人姓名
    private String phoneNumber;     //联系电话
    private String cityId;          //城市ID
    private String cityName;        //陪诊城市
    private String hospitalId;      //陪诊医院ID
    private String hospitalName;    //陪诊机构名称
    private String serveDate;       //陪诊日期
    private String status;          //陪诊状态
    private String suiteInfo;       //陪诊选项

    /**
     * Maps status codes "1" to "5" to their labels, so "2" gives 服务中 and "5" gives 已完成; "0" and
     * any unlisted code fall through to the empty string.
     */
    public String getStatusDesc() {
        String desc = "";
        // Cases compare exact strings, so " 2" or "02" matches nothing and yields the empty
        // string.
        switch (getStatus()) {
            case "0":break;
            case "1":
                desc = "未处理";
                break;
            case "2":
                desc = "服务中";
                break;
            case "3":
                desc = "用户取消";
                break;
            case "4":
                desc = "协商取消";
                break;
            case "5":
                desc = "已完成";
                break;
        }
        return desc;
    }

    /**
     * status has no setter in this class, unlike the other fields.
     */
    public String getStatus() {
        return status;
    }

    public String getCompanionName() {
        return companionName;
    }

    public void setCompanionName(String companionName) {
        this.companionName = companionName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getServeDate() {
        return serveDate;
    }

    public void setServeDate(String serveDate) {
        this.serveDate = serveDate;
    }

    public String getSuiteInfo() {
        return suiteInfo;
    }

    public void setSuiteInfo(String suiteInfo) {
        this.suiteInfo = suiteInfo;
    }
}
