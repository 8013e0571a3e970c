package com.oblalix.jjk.main.bean;

import java.io.Serializable;

/**
 * Wraps a response with a result code and a nested object holding an exist flag and a URL.
 */
public class ShareIsHasBean implements Serializable {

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

        private boolean exist;
        private String url;

        /**
         * Returns false when the flag was never set, since it is a primitive boolean.
         */
        public boolean isExist() {
            return exist;
        }

        public String getUrl() {
            return url;
        }
    }
}
