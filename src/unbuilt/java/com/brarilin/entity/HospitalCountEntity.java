/*
 * Groups a list of city entries with a total count kept as text. The nested result class exposes
 * one such entity under jjk_result on top of the inherited base result.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.util.List;

public class HospitalCountEntity implements Serializable {

    private List<HospitalCityEntity> cityList;
    /**
     * Kept as a String, so any arithmetic needs parsing first. It is not derived from the size of
     * cityList.
     */
    private String totalCount;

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
