package com.brarilin.entity;

import java.util.List;

/**
 * The user's own (photographed) reports (the reply's jjk_result).
 */
public class PhotoReportsEntity {

    private List<PhotoReportResult> jjk_result;

    public List<PhotoReportResult> getResults() {
        return jjk_result;
    }
}
