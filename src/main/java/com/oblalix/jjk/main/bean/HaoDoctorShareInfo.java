/*
 * Wraps a response holding a result code and one record with title, author name, image, position
 * and company, plus counts, flags and timestamps. Callers read the ID, title, author details and
 * the remark2 and remark5 strings through getters.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class HaoDoctorShareInfo implements Serializable {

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

        private int id;
        private String title;
        private String authorName;
        private String authorImageUrl;
        private String remark2;
        private String remark5;
        private String authorPosition;
        private String authorCompany;
        private int channel;
        private String platform;
        private String isTopline;
        private Object remark3;
        private Object remark4;
        private String informationColumn;
        private int status;
        /**
         * These values and operatorId are longs, so large numeric values fit without overflow.
         */
        private long createTime;
        private long updateTime;
        private long releaseTime;
        private int isTop;
        private int likeCount;
        private int readCount;
        /**
         * Several fields here, including tagList, detailUrl, shareImageUrl and content, are typed
         * Object, so any value type is accepted and a cast is needed before use.
         */
        private Object tagList;
        private long operatorId;
        private Object detailUrl;
        private Object shareImageUrl;
        private String otherUrl;
        private Object content;
        private String logourl;
        private Object remark1;

        /**
         * Returns 0 when the ID was never set, since the field is a primitive int.
         */
        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorImageUrl() {
            return authorImageUrl;
        }

        public String getRemark2() {
            return remark2;
        }

        public String getRemark5() {
            return remark5;
        }

        public String getAuthorPosition() {
            return authorPosition;
        }

        public String getAuthorCompany() {
            return authorCompany;
        }
    }
}
