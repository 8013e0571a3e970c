/*
 * Wraps a response carrying a result code and a list of appointment codes, each with code text,
 * expiry date text, product name and a numeric status. The status drives two derived views:
 * isCodeUsable accepts statuses 1 and 2, and getCodeStatusText maps 0 to 6 onto fixed Chinese
 * labels.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.List;

public class AppointmentCodeEntity implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private List<JjkResultBean> jjk_result;

    public String getJjkResultCode() {
        return jjk_resultCode;
    }

    public List<JjkResultBean> getJjkResult() {
        return jjk_result;
    }

    public static class JjkResultBean implements Serializable {

        private int codeStatus;
        private String code;
        private String codeExpireDate;
        private String productId;
        private String productName;

        public String getCode() {
            return code;
        }

        public String getCodeExpireDate() {
            return codeExpireDate;
        }

        public String getProductName() {
            return productName;
        }

        /**
         * Statuses 1 and 2 pass; 0, 3 to 6 and any other value fail, including an unset field,
         * which reads as 0.
         */
        public boolean isCodeUsable(){
            return 2 == codeStatus || 1 == codeStatus;
        }

        /**
         * Unknown statuses fall to the default branch and yield the empty string, not null, so the
         * result can be shown directly; for example, codeStatus 7 gives "".
         */
        public String getCodeStatusText() {
            String statusText = "";
            switch (codeStatus) {
                case 1:
                    statusText = "已发送";
                    break;
                case 2:
                    statusText = "未预约";
                    break;
                case 3:
                    statusText = "已预约";
                    break;
                case 4:
                    statusText = "已体检";
                    break;
                case 5:
                    statusText = "已出报告";
                    break;
                case 6:
                    statusText = "已过期";
                    break;
                case 0:
                    statusText = "未激活";
                    break;
                default:
                    break;
            }
            return statusText;
        }
    }
}
