/*
 * Read-only record of a disease name, a float percent and an int year; with no setters, its values
 * are filled by other means.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class CheckupDiseaseEntity implements Serializable {
    private String diseaseName;
    private float percent;
    private int year ;


    public String getDiseaseName() {
        return diseaseName;
    }

    public float getPercent() {
        return percent;
    }

    public int getYear() {
        return year;
    }


}
