package com.brarilin.entity;

/**
 * A reply whose result (jjk_result) is a page of the user's own reports.
 */
public class ErrorYunResponse {

    private ReportResultList jjk_result;

    public Object getPayload() {
        return jjk_result;
    }

    public void setJjk_result(ReportResultList result) {
        this.jjk_result = result;
    }
}
