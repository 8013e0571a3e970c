/*
 * Read-only holder for recommendation data: audience figures kept as strings, a disease string, an
 * order type, and lists of disease trends, diseases and recommended products. The nested result
 * class carries one such object in jjk_result alongside whatever BaseCommonResult holds. None of
 * the fields has a setter, so the shown code only reads them.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.util.List;

public class RecommendDataEntity implements Serializable {
    private String ageRange;
    private String sex;
    private String userCount;
    private String years;
    private String logo;
    private String diseaseStr;
    private String orderType;

    public String getAgeRange() {
        return ageRange;
    }

    public String getSex() {
        return sex;
    }

    public String getDiseaseStr() {
        return diseaseStr;
    }

    public String getLogo() {
        return logo;
    }

    public String getYears() {
        return years;
    }

    public String getUserCount() {
        return userCount;
    }

    private List<CheckupDiseaseTrendEntity> diseaseTrend;
    private List<CheckupDiseaseEntity> diseaseList;
    private List<RecommendProductEntity> productList;

    public List<CheckupDiseaseTrendEntity> getDiseaseTrend() {
        return diseaseTrend;
    }

    public List<CheckupDiseaseEntity> getDiseaseList() {
        return diseaseList;
    }

    public List<RecommendProductEntity> getProductList() {
        return productList;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Response wrapper whose jjk_result is the recommendation payload.
     */
    public static class RecommendDataResultEntity extends BaseCommonResult {

        private RecommendDataEntity jjk_result;

        public RecommendDataEntity getJjk_result() {
            return jjk_result;
        }
    }
}
