/*
 * Report record with id, title, owner name, date and URL, plus a static converter that turns a
 * list of these reports into HealthRecordEntity items.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YiKangReportEntity implements Serializable {
    private String id;
    private String title;
    private String userName;
    private String reportDate;
    private String url;

    public String getUrl() {
        return url;
    }

    /**
     * The reports as records of the report list (type YIKANG), each carrying its report.
     */
    public static List<HealthRecordEntity> cover(List<YiKangReportEntity> reports) {
        List<HealthRecordEntity> records = new ArrayList<>();
        // Records keep the input order, one per report; an empty list yields an empty list, and a
        // null list fails at the loop.
        for (YiKangReportEntity report : reports) {
            HealthRecordEntity record = new HealthRecordEntity();
            // Only date, title and user name are mapped to record fields; id and url are not set
            // on the record directly.
            record.setDateStr(report.reportDate);
            record.setReportTitle(report.title);
            record.setUserName(report.userName);
            record.setReportType(HealthRecordEntity.REPORT_TYPE_YIKANG);
            record.setObject(report);
            records.add(record);
        }
        return records;
    }

    public static class YiKangReportResult extends BaseCommonResult {
        private List<YiKangReportEntity> jjk_result;

        public List<YiKangReportEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
