/*
 * Wraps a response carrying a result code and a nested object with one home page URL string.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

/**
 * 功能：获取好大夫首页
 */
public class HaoDaiFuIndexUrlBean implements Serializable {
    /**
     * jjk_result : {"homePageUrl":"www.baidu.com"}
     * jjk_resultCode : 1
     * jjk_resultMsg : 数据请求成功
     */

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private JjkResultBean jjk_result;

    public String getJjkResultCode()
    {
        return jjk_resultCode;
    }

    public JjkResultBean getJjkResult()
    {
        return jjk_result;
    }

    public static class JjkResultBean implements Serializable
    {
        /**
         * homePageUrl : www.baidu.com
         */

        private String homePageUrl;

        /**
         * Returns the URL as given; the sample above has no scheme, so code that loads it may need
         * to add one.
         */
        public String getHomePageUrl()
        {
            return homePageUrl;
        }

    }
}
