/*
 * Holds a crowd recommendation result: demographic text fields, disease trend and disease lists,
 * and the recommended products. The fields have getters but no setters, so outside this class they
 * can only be filled through reflection or serialization.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一键体检，人群推荐商品
 */
public class RecommendDataEntity implements Serializable {
    private String ageRange;
    private String sex;
    private String diseaseStr;
    private String logo;
    private String years;
    private String userCount;
    private String orderType;
    private List<CheckupDiseaseTrendEntity> diseaseTrend;
    private List<CheckupDiseaseEntity> diseaseList;
    private List<RecommendProductEntity> productList;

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
     * Response type extending BaseCommonResult; its jjk_result holds one RecommendDataEntity.
     */
    public static class RecommendDataResultEntity extends BaseCommonResult {
        private RecommendDataEntity jjk_result;

        public RecommendDataEntity getJjk_result() {
            return jjk_result;
        }
    }
}
