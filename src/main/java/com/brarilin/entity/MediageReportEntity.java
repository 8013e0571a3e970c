/*
 * Read-only report carrying an actual age, a second computed age, a rank, several description
 * strings, a barcode and a list of per-organ test items. Nothing in this class assigns its fields,
 * so unfilled floats read 0.0 and unfilled strings and the list read null.
 */
package com.brarilin.entity;

import java.util.List;

public class MediageReportEntity {
    private String barcode;
    private String mediAgeDesc;
    private String  bodyShapeAgeDesc; //体型年龄提示
    private String majorOrganAgeDesc;
    private String doctorDesc;
    private float  actualAge;       // 实际年龄
    private float mediAge;          // 体健年龄
    private float rank;
    /**
     * Stays null until it is filled, so callers that iterate over it should check for null first.
     */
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
