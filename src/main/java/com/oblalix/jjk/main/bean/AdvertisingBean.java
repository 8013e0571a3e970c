/*
 * Holds a response envelope with a result code, a message and one nested advertisement record, all
 * read through getters. Neither class has setters, so field values can only arrive through
 * reflection or deserialization. Callers take getJjkResultCode, then getJjkResult for the record's
 * name, image, link, on and off times, jump group and child IDs, product ID, reserved text and
 * display seconds.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class AdvertisingBean implements Serializable
{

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

    /**
     * Single advertisement record; getters return fields exactly as stored with no defaults, so
     * unset strings come back null and unset numbers read as zero.
     */
    public static class JjkResultBean implements Serializable
    {
        private String            productId;
        private String            name;
        private String            imgUrl;
        private long     onTime;//上线时间
        private long     offTime;//下线的时间
        private String            gotoUrl;
        private int             id;
        private String            reserved1;
        private Object       reserved2;
        private Object       reserved3;
        private Object       reserved4;
        private Object       reserved5;
        private int      gotoGroupId;//跳转组别ID
        private int      gotoChildId;//跳转子级别ID
        /**
         * Typed Object, so the value keeps whatever type it was given; comparing it with -1 needs
         * a cast or numeric conversion first.
         */
        private Object      classroomId;//-1表示公开课id 其他为视频课堂id
        private Object articleId; //-1表示非活动页文章 其他为活动页文章id
        private int      fDelete;
        private long     createTime;
        private int      adminId;
        private int      gotoType;
        private int             status;
        /**
         * Kept as text, so a caller needing a number must parse it and handle null or non-numeric
         * values.
         */
        private String          showSeconds;//展示秒数

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public long getOnTime() {
            return onTime;
        }

        public long getOffTime() {
            return offTime;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public int getGotoGroupId() {
            return gotoGroupId;
        }

        public int getGotoChildId() {
            return gotoChildId;
        }

        public String getProductId() {
            return productId;
        }

        public String getReserved1() {
            return reserved1;
        }

        public String getShowSeconds() {
            return showSeconds;
        }
    }
}
