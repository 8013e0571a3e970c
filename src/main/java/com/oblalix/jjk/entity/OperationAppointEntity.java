/*
 * Holds one appointment for reading only: its ten fields have getters but no setters or
 * constructor, and getStatusDesc turns the status code into a label. The nested
 * OperationAppointItemResult carries a list of these under jjk_result in a BaseCommonResult.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 手术绿色通道服务预约
 */
public class OperationAppointEntity implements Serializable {
    //id
    private String id;
    //预约患者姓名
    private String patientName;
    //预约手机号
    private String phoneNumber;
    //就医医院
    private String hospitalName;
    //意向手术
    private String illnessName;
    //就诊科室
    private String departmenName;
    //想看专家
    private String doctorName;
    //病情描述
    private String illnessDescription;
    //创建时间
    private String createTime;
    //预约状态
    private String status;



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
     * Matches status by exact string. "1" to "5" give labels, while "0" and any unmatched code
     * both give an empty string: "3" returns 用户取消 and "6" returns "". Status must be non-null,
     * since a switch on a null String throws NullPointerException.
     */
    public String getStatusDesc() {
        String statusStr = "";
        switch (getStatus()) {
            case "0":
                statusStr = ""; break;
            case "1":
                statusStr = "未处理";break;
            case "2":
                statusStr = "服务中";break;
            case "3":
                statusStr = "用户取消";break;
            case "4":
                statusStr = "协商取消";break;
            case "5":
                statusStr = "已完成";break;
        }
        return statusStr;
    }

    public static class OperationAppointItemResult extends BaseCommonResult {
        private List<OperationAppointEntity> jjk_result;

        public List<OperationAppointEntity> getJjk_result() {
            return jjk_result;
        }
    }

}
