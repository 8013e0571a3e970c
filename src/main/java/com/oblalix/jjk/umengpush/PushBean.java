/*
 * Holds the push message JSON as Gson maps it by field name: a top-level message id and a body
 * with title, text and a custom object carrying url and push type. Only those values have getters;
 * the other fields are filled by Gson but not exposed.
 */
package com.oblalix.jjk.umengpush;

import java.io.Serializable;

/**
 * 推送消息体，字段名与推送JSON一致，由Gson解析
 */
public class PushBean implements Serializable {

    private String msg_id;
    private String display_type;
    private int random_min;
    private BodyBean body;


    public String getMsgId() {
        return msg_id;
    }


    public BodyBean getBody() {
        return body;
    }


    public static class BodyBean implements Serializable {

        private String title;
        private String text;
        private String ticker;
        private String after_open;
        private CustomBean custom;


        public CustomBean getCustom() {
            return custom;
        }


        public String getText() {
            return text;
        }


        public String getTitle() {
            return title;
        }


        /**
         * Each getter here returns null when its key is missing from the JSON, since Gson leaves
         * unset fields at their defaults.
         */
        public static class CustomBean implements Serializable {

            private String url;
            private String pushType;

            public String getUrl() {
                return url;
            }

            public String getPushType() {
                return pushType;
            }
        }
    }
}
