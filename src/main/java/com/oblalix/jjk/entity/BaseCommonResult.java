/*
 * Response envelope with a code and message; isSuccess is true only for the code "0", so null
 * counts as failure, and StringCommonResult adds a string payload.
 */
package com.oblalix.jjk.entity;

public class BaseCommonResult {

    public String jjk_resultCode;
    public String jjk_resultMsg;

    public boolean isSuccess() {
        return "0".equals(jjk_resultCode);
    }

    public static class StringCommonResult extends BaseCommonResult {
        private String jjk_result;

        public String getJjk_result() {
            return jjk_result;
        }
    }
}
