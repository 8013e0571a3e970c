/*
 * Wraps a response with a result code and a nested object holding one URL string.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

/**
 * 功能：获取好大夫的分享链接
 *
 */
public class HaodaifuUrlBean implements Serializable {


    /**
     * jjk_result : {"url":""}
     * jjk_resultCode : 1
     * jjk_resultMsg : 数据请求成功
     */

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
        /**
         * url :
         */

        private String url;

        /**
         * Returns the URL as stored. It is null when unset, and the sample above shows it can also
         * be an empty string.
         */
        public String getUrl() {
            return url;
        }

    }
}
