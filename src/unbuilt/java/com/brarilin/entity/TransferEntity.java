/*
 * Read-only transfer record with a status code that getStatusDesc maps to display text; a nested
 * result class carries a list of records in jjk_result.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.util.List;

public class TransferEntity implements Serializable{

    private String doctorName;
    private String createTime;
    private String status;
    private String phoneNumber;
    private String hospitalName;
    private String patientName;

    /**
     * Codes 1 to 5 map to their labels, while code 0 and any unlisted code give an empty string.
     * status must not be null, as a switch on a null String throws NullPointerException.
     */
    public String getStatusDesc (){
        String strDesc = "";
        switch (getStatus()){
            case "0":
                strDesc = ""; break;
            case "1":
                strDesc = "未处理"; break;
            case "2":
                strDesc = "服务中"; break;
            case "3":
                strDesc = "用户取消"; break;
            case "4":
                strDesc = "协商取消"; break;
            case "5":
                strDesc = "已完成"; break;
        }
        return strDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public static class TransferItemResult extends BaseCommonResult {

        private List<TransferEntity> jjk_result;

        public List<TransferEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
