/*
 * Holds a reply's boolean result, code and message for a timed activity reminder.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

/**
 * 描述：定时活动提醒
 */

public class TimingActivityRemindBean implements Serializable{

    private boolean jjk_result;
    private String  jjk_resultCode;
    private String jjk_resultMsg;

    /**
     * Getter names drop the jjk_ prefix of the fields they return.
     */
    public boolean isResult() {
        return jjk_result;
    }

    public String getResultCode() {
        return jjk_resultCode;
    }
}
