/*
 * Holds one department of a hospital together with the hospital, province and city it belongs to,
 * and the reply type that lists such departments. Only the hospital and place fields have setters;
 * the department's own id and name are set only by filling the fields directly, as reading a reply
 * or a serialized copy does.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A hospital department; the hospital and place fields are copied in by the screen that lists them.
 */
public class DepartmentEntity implements Serializable {
    private String deptId;
    private String deptName;
    private String hospitalId;
    private String hospitalName;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Carries a reply's department list in jjk_result; with no setter the list stays null until
     * the field is filled, so callers must check for null before looping.
     */
    public static class DepartmentItemResult extends BaseCommonResult {
        private List<DepartmentEntity> jjk_result;

        public List<DepartmentEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
