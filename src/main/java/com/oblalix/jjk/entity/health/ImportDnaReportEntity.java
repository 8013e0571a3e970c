/*
 * Result of importing a DNA report: a code, a message and an untyped Object payload, all settable.
 * It stands alone rather than extending BaseCommonResult.
 */
package com.oblalix.jjk.entity.health;

import java.io.Serializable;

/**
 * Describe：导入DNA报告
 */

public class ImportDnaReportEntity implements Serializable{
    private String jjk_resultCode;
    private String jjk_resultMsg;
    /**
     * Typed as Object, so callers must cast or inspect the payload themselves.
     */
    private Object jjk_result;

    public ImportDnaReportEntity(String jjk_resultCode, String jjk_resultMsg, Object jjk_result) {
        this.jjk_resultCode = jjk_resultCode;
        this.jjk_resultMsg = jjk_resultMsg;
        this.jjk_result = jjk_result;
    }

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

    public Object getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(Object jjk_result) {
        this.jjk_result = jjk_result;
    }


    /**
     * The payload prints through its own toString inside quotes; a null payload shows as null.
     */
    @Override
    public String toString() {
        return "ImportDnaReportEntity{" +
                "jjk_resultCode='" + jjk_resultCode + '\'' +
                ", jjk_resultMsg='" + jjk_resultMsg + '\'' +
                ", jjk_result='" + jjk_result + '\'' +
                '}';
    }

    /**
     * The no-arg constructor leaves all three fields null.
     */
    public ImportDnaReportEntity() {

    }
}
