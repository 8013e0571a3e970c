/*
 * Holds one hospital with the province and city it sits in, read-only once filled, and the reply
 * type whose jjk_result is the list of hospitals.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class HospitalEntity implements Serializable {
    private String hospitalId;
    private String hospitalName;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * With no setter, jjk_result stays null until filled, so a reply without a list yields null
     * rather than an empty list.
     */
    public static class HospitalItemResult extends BaseCommonResult {
        private List<HospitalEntity> jjk_result;

        public List<HospitalEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
