package com.oblalix.jjk.entity;

/**
 * The reading of one checkup item of a medical report: the item's code, name, level and unit, and
 * the experts' advice (HTML).
 */
public class MedicalResultInterpre {
    private String itemCode;
    private String itemName;
    private String level;
    private String solution;
    private String unit;

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLevel() {
        return level;
    }

    public String getSolution() {
        return solution;
    }

    public String getUnit() {
        return unit;
    }
}
