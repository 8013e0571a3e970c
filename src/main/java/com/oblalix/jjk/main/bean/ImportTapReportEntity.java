/*
 * Holds a plain code and message pair, unlike the result-code envelope used by the other beans
 * here.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class ImportTapReportEntity implements Serializable {
    private String msg;
    private String code;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
