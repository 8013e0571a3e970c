/*
 * Result wrapper holding a list of reports under jjk_result, with a helper that returns the first
 * one.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class CheckupReportResultEntity extends BaseCommonResult implements Serializable {
    private List<CheckupReportEntity> jjk_result;

    public List<CheckupReportEntity> getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(List<CheckupReportEntity> jjk_result) {
        this.jjk_result = jjk_result;
    }

    /**
     * 获取第一个检测结果.
     */
    public CheckupReportEntity getFirstReportEntity() {
        // Returns null for a null or empty list and index 0 otherwise; a list of three reports
        // yields the first.
        if(null != jjk_result && jjk_result.size() > 0) {
            return jjk_result.get(0);
        }
        return null;
    }
}
