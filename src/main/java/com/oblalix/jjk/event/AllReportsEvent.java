/*
 * Carries a list of health records in a public field, also returned by getRecords.
 */
package com.oblalix.jjk.event;

import com.oblalix.jjk.entity.HealthRecordEntity;

import java.util.List;

public class AllReportsEvent {
    public List<HealthRecordEntity> records;

    public List<HealthRecordEntity> getRecords() {
        return records;
    }
}
