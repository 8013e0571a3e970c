/*
 * Pairs one disease name with its list of CheckupDiseaseEntity points; it has getters only, and
 * the list may be null.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 患病率的变化趋势
 */
public class CheckupDiseaseTrendEntity implements Serializable {
    private String diseaseName;
    private List<CheckupDiseaseEntity> diseaseData;

    public String getDiseaseName() {
        return diseaseName;
    }


    public List<CheckupDiseaseEntity> getDiseaseData() {
        return diseaseData;
    }

}
