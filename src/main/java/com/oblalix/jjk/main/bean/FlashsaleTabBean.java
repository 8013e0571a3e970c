/*
 * Models a response listing timed-sale tabs under a result code, each tab holding a start time, an
 * active flag, an activity ID and a remaining time. Getters return values exactly as stored. The
 * sample in the class comment shows remainingTime can be absent, and an absent value reads as 0.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：查询闪购-left tabs
 */
public class FlashsaleTabBean implements Serializable {
    /**
     * jjk_result : [{"startTime":1480204800000,"isActive":"0","timingActivityId":58},{"startTime":1480636800000,"isActive":"0","timingActivityId":56,"remainingTime":36963}]
     * jjk_resultCode : 1
     * jjk_resultMsg : 数据请求成功
     */

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private List<JjkResultBean> jjk_result;

    public String getJjkResultCode()
    {
        return jjk_resultCode;
    }

    public List<JjkResultBean> getJjkResult()
    {
        return jjk_result;
    }

    public static class JjkResultBean implements Serializable
    {
        /**
         * startTime : 1480204800000 	startTime;
         * isActive : 0 	isActive;
         * timingActivityId : 58 	timingActivityId;
         * remainingTime : 36963
         */

        private long startTime;
        /**
         * Text such as "0", so compare it with equals rather than as a boolean.
         */
        private String isActive;
        private int timingActivityId;
        private int remainingTime;

        public long getStartTime()
        {
            return startTime;
        }

        public String getIsActive()
        {
            return isActive;
        }

        public int getTimingActivityId()
        {
            return timingActivityId;
        }

        public int getRemainingTime()
        {
            return remainingTime;
        }


    }
}
