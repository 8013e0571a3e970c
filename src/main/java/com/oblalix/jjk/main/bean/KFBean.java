/*
 * Wraps a response with a result code and one nested record of user ID, user name and token.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class KFBean implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private JjkResultBean jjk_result;

    public String getJjkResultCode() {
        return jjk_resultCode;
    }

    public JjkResultBean getJjkResult() {
        return jjk_result;
    }

    public static class JjkResultBean implements Serializable {

        private String userId;
        private String userName;
        private String token;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        @Override
        public String toString() {
            return "JjkResultBean{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", token='" + token + '\'' +
                    '}';
        }
    }
}
