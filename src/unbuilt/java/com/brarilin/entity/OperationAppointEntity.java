/*
 * Read-only record of a surgery appointment with patient, doctor, hospital, department, illness
 * and contact fields, all Strings with no setters. getStatusDesc turns the status code into a
 * display label. The nested result class wraps a list of these records under jjk_result alongside
 * the inherited base result.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.util.List;

public class OperationAppointEntity implements Serializable {

    private String phoneNumber;
    private String hospitalName;
    private String status;
    private String illnessName;
    private String doctorName;
    private String patientName;
    private String id;
    private String departmenName;
    private String illnessDescription;
    private String createTime;

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDepartmenName() {
        return departmenName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getIllnessName() {
        return illnessName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getIllnessDescription() {
        return illnessDescription;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }


    /**
     * 返回手术订单状态描述
     */
    public String getStatusDesc() {
        String result = "";
        // A null status throws NullPointerException from the String switch. Code "0" returns the
        // empty string, just as an unknown code such as "9" does, so an empty label cannot tell
        // the two apart; "5" returns the completed label.
        switch (getStatus()) {
            case "0":
                result = "";
                break;
            case "1":
                result = "未处理";
                break;
            case "2":
                result = "服务中";
                break;
            case "3":
                result = "用户取消";
                break;
            case "4":
                result = "协商取消";
                break;
            case "5":
                result = "已完成";
                break;

        }
        return result;
    }

    public static class OperationAppointItemResult extends BaseCommonResult {
        private List<OperationAppointEntity> jjk_result;

        public List<OperationAppointEntity> getJjk_result() {
            return jjk_result;
        }
    }

}
