/*
 * Holds a report for reading only: nine private fields with getters and no setters or constructor,
 * so values come from outside the class's methods. It computes nothing, for instance no gap
 * between mediAge and actualAge. getMaTestItem returns the list reference itself, or null when it
 * was never set.
 */
package com.oblalix.jjk.entity;

import java.util.List;

public class MediageReportEntity {

    private float actualAge;
    private float mediAge;
    private float rank;
    private String mediAgeDesc;
    private String bodyShapeAgeDesc;
    private String majorOrganAgeDesc;
    private String doctorDesc;
    private String barcode;
    private List<MaTestItem> maTestItem;

    public float getActualAge() {
        return actualAge;
    }

    public float getMediAge() {
        return mediAge;
    }

    public float getRank() {
        return rank;
    }

    public String getMediAgeDesc() {
        return mediAgeDesc;
    }

    public String getBodyShapeAgeDesc() {
        return bodyShapeAgeDesc;
    }

    public String getMajorOrganAgeDesc() {
        return majorOrganAgeDesc;
    }

    public String getDoctorDesc() {
        return doctorDesc;
    }

    public String getBarcode() {
        return barcode;
    }

    public List<MaTestItem> getMaTestItem() {
        return maTestItem;
    }

}
