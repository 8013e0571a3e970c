/*
 * Holds a reply made of a result code, a message and a list of records. Each record pairs doctor
 * details (name, head image, department) with an id, business type, data type, data status and
 * creation time. Every one of these has a getter, while orderId, questionId and url have none.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.List;

public class WenZhenListBean implements Serializable{

    private String jjk_resultCode;
    private String jjk_resultMsg;
    /**
     * Declared with the fully qualified java.util.List, which is the same type as the imported
     * List that getResult returns.
     */
    private java.util.List<JjkResultBean> jjk_result;

    public String getResultCode() {
        return jjk_resultCode;
    }

    public List<JjkResultBean> getResult() {
        return jjk_result;
    }

    public static class JjkResultBean implements Serializable{

        private String id;
        private String bizType;
        private long createTime;
        private String dataType;
        private String dataStatus;
        private String doctorHeadImg;
        private String doctorName;
        private String doctorDepartmentName;
        private String orderId;
        private String questionId;
        private String url;

        public String getId() {
            return id;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getBizType() {
            return bizType;
        }

        /**
         * Returns the raw long value, with no conversion to a date.
         */
        public long getCreateTime() {
            return createTime;
        }

        public String getDataType() {
            return dataType;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getDoctorHeadImg() {
            return doctorHeadImg;
        }

        public String getDoctorDepartmentName() {
            return doctorDepartmentName;
        }
    }
}
