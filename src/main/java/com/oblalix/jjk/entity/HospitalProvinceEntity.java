/*
 * Holds a province by name, id and spelling, all set once in the constructor and never changed,
 * since the class has no setters.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class HospitalProvinceEntity implements Serializable {
    private String provinceName;
    private String provinceId;
    private String spelling;

    /**
     * All three arguments are stored as given, nulls included.
     */
    public HospitalProvinceEntity(String provinceName, String provinceId, String spelling) {
        this.provinceName = provinceName;
        this.provinceId = provinceId;
        this.spelling = spelling;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getSpelling() {
        return spelling;
    }
}
