package com.brarilin.entity;

import java.util.List;

/**
 * A page of the user's own (photographed) reports.
 */
public class ReportResultList {

    private List<PhotoReportResult> list;

    public List<PhotoReportResult> getList() {
        return list;
    }

    public void setList(List<PhotoReportResult> list) {
        this.list = list;
    }
}
