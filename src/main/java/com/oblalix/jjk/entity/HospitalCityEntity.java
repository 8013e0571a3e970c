/*
 * Holds a city under its province together with its hospital count; every field except cityId has
 * a setter.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class HospitalCityEntity implements Serializable {
    private String provinceId;
    private String cityId;
    private String cityName;
    /**
     * hospitalCount is text, so a caller needing a number must parse it and handle null first.
     */
    private String hospitalCount;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getHospitalCount() {
        return hospitalCount;
    }

    public void setHospitalCount(String hospitalCount) {
        this.hospitalCount = hospitalCount;
    }
}
