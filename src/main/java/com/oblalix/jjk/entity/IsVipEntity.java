/*
 * Models a response that carries its own jjk_resultCode and jjk_resultMsg plus a nested
 * JjkResultBean payload, all with plain getters and setters and no checks. Unlike the other result
 * wrappers here, it does not extend BaseCommonResult, so those two fields are declared in this
 * class.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class IsVipEntity implements Serializable {
    private String jjk_resultCode;
    private String jjk_resultMsg;

    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public void setJjk_resultCode(String jjk_resultCode) {
        this.jjk_resultCode = jjk_resultCode;
    }

    public String getJjk_resultMsg() {
        return jjk_resultMsg;
    }

    public void setJjk_resultMsg(String jjk_resultMsg) {
        this.jjk_resultMsg = jjk_resultMsg;
    }

    public JjkResultBean getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(JjkResultBean jjk_result) {
        this.jjk_result = jjk_result;
    }

    /**
     * Declared after its accessors, which Java allows anywhere in the class body; it stays null
     * until setJjk_result is called.
     */
    private JjkResultBean jjk_result;

    /**
     * isHealthMember, deadline and continueBuy are all strings; nothing here parses deadline as a
     * date or reads the other two as booleans.
     */
    public static class JjkResultBean implements Serializable {
        private String isHealthMember;
        private String deadline;
        private String continueBuy;

        public String getContinueBuy() {
            return continueBuy;
        }

        public void setContinueBuy(String continueBuy) {
            this.continueBuy = continueBuy;
        }

        public String getIsHealthMember() {
            return isHealthMember;
        }

        public void setIsHealthMember(String isHealthMember) {
            this.isHealthMember = isHealthMember;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }
    }


}
