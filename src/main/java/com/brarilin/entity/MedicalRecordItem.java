package com.brarilin.entity;

import java.io.Serializable;

/**
 * One checkup report of the older medical record: its id, the person's id number, where it was
 * made (channel and sub-company), its date and, once downloaded, the path of its report.json.
 * Reports sort newest first.
 */
public class MedicalRecordItem implements Comparable<MedicalRecordItem>, Serializable {

    private long reportId;
    private String idNo;
    private String channel;
    private String subCom;
    private String checkFormatTime;
    private String jasonFilepath = "";

    public long getReportId() {
        return reportId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSubCom() {
        return subCom;
    }

    public void setSubCom(String subCom) {
        this.subCom = subCom;
    }

    public String getCheckFormatTime() {
        return checkFormatTime;
    }

    public void setCheckFormatTime(String checkFormatTime) {
        this.checkFormatTime = checkFormatTime;
    }

    public String getJasonFilepath() {
        return jasonFilepath;
    }

    public void setJasonFilepath(String jasonFilepath) {
        this.jasonFilepath = jasonFilepath;
    }

    @Override
    public int compareTo(MedicalRecordItem other) {
        String mine = checkFormatTime == null ? "" : checkFormatTime;
        String theirs = other.checkFormatTime == null ? "" : other.checkFormatTime;
        return theirs.compareTo(mine);
    }
}
