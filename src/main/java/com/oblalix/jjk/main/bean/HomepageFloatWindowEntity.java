/*
 * Wraps a response with a result code and one float-window record; callers read its image URL,
 * display word and link URL.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

/**
 * 功能：查询首页浮窗链接信息
 *
 */
public class HomepageFloatWindowEntity implements Serializable {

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

        private String imageUrl;
        private String linkUrl;
        /**
         * This field and the other strings are null when unset, so a caller displaying them must
         * check first.
         */
        private String showWord;
        private String floatWindowName;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getShowWord() {
            return showWord;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
