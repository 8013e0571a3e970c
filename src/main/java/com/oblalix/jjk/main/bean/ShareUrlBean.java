/*
 * Wraps a response carrying a result code and a nested object with one URL string, read through
 * getJjkResult and then getUrl.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

/**
 * 功能：获取 健管家分享链接 的bean
 */
public class ShareUrlBean implements Serializable {
    private String        jjk_resultCode;
    private String        jjk_resultMsg;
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
        private String url;

        public String getUrl()
        {
            // Returns null when the URL was never set; no default is applied.
            return url;
        }
    }
}
