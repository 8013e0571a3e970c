/*
 * Response holder for a result code, a message and a member record, with setters and a toString
 * that prints all three. Unlike the other result holders here, it does not extend BaseCommonResult
 * and declares its own code and message fields.
 */
package com.brarilin.entity;

public class UpDataEntity {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private LoginEntity.MemberEntity jjk_result;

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

    public LoginEntity.MemberEntity getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(LoginEntity.MemberEntity jjk_result) {
        this.jjk_result = jjk_result;
    }

    @Override
    public String toString() {
        return "UpDataEntity{" +
                "jjk_resultCode='" + jjk_resultCode + '\'' +
                ", jjk_resultMsg='" + jjk_resultMsg + '\'' +
                ", jjk_result=" + jjk_result +
                '}';
    }
}
