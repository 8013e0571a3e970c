/*
 * Carries a result code, a message and an untyped payload. It can be created empty and filled
 * through setters, or built in one step with the three-argument constructor.
 */
package com.brarilin.entity.health;

import java.io.Serializable;

public class ImportDnaReportEntity implements Serializable {
    private String jjk_resultCode;

    private String jjk_resultMsg;

    /**
     * Declared as Object, so callers must cast or inspect it before use; its shape is not fixed by
     * this class.
     */
    private Object jjk_result;

    public ImportDnaReportEntity(){}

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

    @Override
    public String toString() {
        // Quotes every field, the payload included, so a null field prints as 'null' and the
        // payload is rendered through its own toString.
        return "ImportDnaReportEntity{" +
                "jjk_resultCode='" + jjk_resultCode + '\'' +
                ", jjk_resultMsg='" + jjk_resultMsg + '\'' +
                ", jjk_result='" + jjk_result + '\'' +
                '}';
    }
}
