/*
 * Wraps a response with a result code and a nested object holding one page URL.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class IsCheckBean implements Serializable {

    /**
     * jjk_result : {"pageUrl":"https://www.baidu.com/"}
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
         * pageUrl : https://www.baidu.com/
         */

        private String pageUrl;

        
        /**
         * Named getUrl but returns the pageUrl field, so a search for a pageUrl getter will not
         * find it.
         */
        public String getUrl() {
            return pageUrl;
        }


    }
}
