/*
 * Serializable record for one transfer entry: creation time, doctor, hospital, patient, phone
 * number and a status code held as text. getStatusDesc turns the code into a display label. The
 * nested TransferItemResult carries a list of these entries in jjk_result, next to the fields it
 * inherits from BaseCommonResult.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class TransferEntity implements Serializable {

    private String createTime;
    private String doctorName;
    private String hospitalName;
    private String patientName;
    private String phoneNumber;
    private String status;

    /**
     * Maps the codes "1" to "5" to Chinese labels, while "0" and any unrecognised code return "".
     * status must be non-null, because a switch on a null String throws NullPointerException.
     */
    public String getStatusDesc() {
        String desc = "";
        switch (getStatus()) {
            case "0":
                desc = "";
                break;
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
