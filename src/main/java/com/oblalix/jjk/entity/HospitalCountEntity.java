/*
 * Holds a total count and a list of per-city entries; the nested HospitalCountResult wraps one
 * such object in a BaseCommonResult under jjk_result.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class HospitalCountEntity  implements Serializable {

    /**
     * A string that is not derived from cityList; nothing here checks that it matches the list's
     * contents.
     */
    private String totalCount;

    private List<HospitalCityEntity> cityList;


    public List<HospitalCityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<HospitalCityEntity> cityList) {
        this.cityList = cityList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }


    /**
     * cityList is printed through the list's own toString, which calls each HospitalCityEntity's
     * toString, or as null if it was never set.
     */
    @Override
    public String toString() {
        return "HospitalCountEntity{" +
                "totalCount='" + totalCount + '\'' +
                ", cityList=" + cityList +
                '}';
    }

    public static class HospitalCountResult extends BaseCommonResult {
        private HospitalCountEntity jjk_result;

        public HospitalCountEntity getJjk_result() {
            return jjk_result;
        }
    }

}
