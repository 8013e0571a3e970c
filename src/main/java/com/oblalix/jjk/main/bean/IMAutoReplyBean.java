/*
 * Wraps a response whose result holds two lists: welcome entries and question-and-answer pairs.
 * Each welcome entry exposes just its welcome text. The question list uses the separate
 * QuestionAndAnswerListBean type.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：获取欢迎语和常见问题列表
 */
public class IMAutoReplyBean implements Serializable {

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
         * Both lists are null when unset rather than empty, so callers iterating them must check
         * for null.
         */
        private List<WelcomeListBean>   welcomeList;
        private List<QuestionAndAnswerListBean> questionAndAnswerList;

        public List<WelcomeListBean> getWelcomeList() {
            return welcomeList;
        }
        public List<QuestionAndAnswerListBean> getQuestionAndAnswerList()
        {
            return questionAndAnswerList;
        }

        public static class WelcomeListBean implements Serializable {
            private int  id;
            private int  shopId;
            private String channel;
            private String welcome;
            /**
             * startTime, endTime and addTime are longs, so large numeric values fit; getWelcome is
             * the one getter in this nested class.
             */
            private long startTime;
            private long endTime;
            private int  status;
            private long addTime;
            private Object   reserved1;
            private Object   reserved2;
            private Object   reserved3;
            private Object   reserved4;
            private Object   reserved5;

            public String getWelcome() {
                return welcome;
            }
        }
    }
}
