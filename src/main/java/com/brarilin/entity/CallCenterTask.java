package com.brarilin.entity;

import com.oblalix.jjk.entity.DoctorListItem;

/**
 * The user's call-centre task as the status reply gives it: 0 waiting for a doctor, 1 talking,
 * 2 talk ended, 3 to be rated, 9 done, -1 cancelled, -3 timed out; the department (section) it was
 * asked in, how many doctors were called, and the doctor who took it.
 */
public class CallCenterTask {

    private String id;
    private int status;
    private int sectionId;
    private String totalDoctor;
    private String doctorId;
    private DoctorListItem doctorInfo;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getTotalDoctor() {
        return totalDoctor;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public DoctorListItem getDoctorInfo() {
        return doctorInfo;
    }
}
