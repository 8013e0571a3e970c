/*
 * Wraps a response with a result code, a message and a nested object holding one failure reason
 * string.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class RefundFailReasonBean implements Serializable {

    /**
     * jjk_result : {"failReason":"商品不退款"}
     * jjk_resultCode : 1
     * jjk_resultMsg : 数据请求成功
     */

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private JjkResultBean jjk_result;

    public String getJjkResultCode() {
        return jjk_resultCode;
    }

    public String getJjkResultMsg() {
        return jjk_resultMsg;
    }

    public JjkResultBean getJjkResult() {
        return jjk_result;
    }

    public static class JjkResultBean implements Serializable {
        /**
         * failReason : 商品不退款
         */

        private String failReason;

        /**
         * Named getReason but returns the failReason field, which is null when it was never set.
         */
        public String getReason() {
            return failReason;
        }

    }
}
