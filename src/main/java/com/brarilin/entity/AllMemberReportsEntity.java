package com.brarilin.entity;

import java.util.List;

/**
 * The checkup reports of all the family's members (the reply's jjk_result).
 */
public class AllMemberReportsEntity {

    private List<MedicalRecordItem> jjk_result;

    public List<MedicalRecordItem> getResults() {
        return jjk_result;
    }
}
