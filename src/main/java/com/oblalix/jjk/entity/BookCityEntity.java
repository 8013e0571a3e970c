/*
 * A city offered for checkup booking, with its name, id, code and pinyin spelling; BookCityResult
 * wraps a list of cities in the common response envelope.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 体检预约，城市列表。
 */
public class BookCityEntity implements Serializable {

    /**
     * 体检预约，城市列表。
     */
    public static class BookCityResult extends BaseCommonResult {
        /**
         * The city list has no setter; it is only read through getJjk_result.
         */
        private List<BookCityEntity> jjk_result;

        public List<BookCityEntity> getJjk_result() {
            return jjk_result;
        }

    }
    private String checkCityName;   // 城市名字
    private String checkCityId;     // 城市ID
    private String cityCode;        // 城市代码
    private String spelling;        // 名字拼音

    public String getSpelling() {
        return spelling;
    }

    public void setSpelling(String spelling) {
        this.spelling = spelling;
    }

    public String getCheckCityName() {
        return checkCityName;
    }

    public void setCheckCityName(String checkCityName) {
        this.checkCityName = checkCityName;
    }

    public String getCheckCityId() {
        return checkCityId;
    }

    public void setCheckCityId(String checkCityId) {
        this.checkCityId = checkCityId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * The empty constructor lets a city be created blank and filled through the setters.
     */
    public BookCityEntity() {
        super();
    }

    /**
     * Parameters come in the order name, spelling, id, code, which differs from the field order,
     * so callers must pass spelling second.
     */
    public BookCityEntity(String checkCityName, String spelling, String checkCityId, String cityCode) {
        super();
        this.checkCityName = checkCityName;
        this.spelling = spelling;
        this.checkCityId = checkCityId;
        this.cityCode = cityCode;
    }
}
