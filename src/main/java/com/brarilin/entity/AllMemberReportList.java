package com.brarilin.entity;

import java.util.ArrayList;

/**
 * The checkup reports of all the family's members, as a list (the reply's jjk_result).
 */
public class AllMemberReportList {

    private ArrayList<MedicalRecordItem> jjk_result;

    public ArrayList<MedicalRecordItem> getResults() {
        return jjk_result == null ? new ArrayList<MedicalRecordItem>() : jjk_result;
    }

    public void setJjk_result(ArrayList<MedicalRecordItem> results) {
        this.jjk_result = results;
    }
}
