/*
 * Carries a list of health records in a public field, null until assigned.
 */
package com.oblalix.jjk.event;

import com.oblalix.jjk.entity.HealthRecordEntity;

import java.util.List;

public class HealthRecordListEvent {
    public List<HealthRecordEntity> records;
}
