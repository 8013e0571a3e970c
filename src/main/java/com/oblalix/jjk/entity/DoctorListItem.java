package com.oblalix.jjk.entity;

import java.io.Serializable;

public class DoctorListItem implements Serializable {
    private String doctorId;
    private String doctorName;
    private String logo;
    private String grade;
    private String specialty;
    private String workExpence;
    private String workTime;
    private String remarkApp;

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getLogo() {
        return logo;
    }

    public String getGrade() {
        return grade;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getWorkExpence() {
        return workExpence;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getRemarkApp() {
        return remarkApp;
    }
}
