/*
 * Holds a list of health lectures and a banner image URL, both read-only. The nested
 * HealthLectureListResult wraps one instance in a BaseCommonResult response.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

/**
 * Describe：健康讲座列表数据
 */

public class HealthLectureList implements Serializable{
    private List<HealthLecture> healthLectureList;
    private String bannerImageUrl;

    public List<HealthLecture> getHealthLectureList() {
        return healthLectureList;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public static class HealthLectureListResult extends BaseCommonResult{
        private HealthLectureList jjk_result;

        public HealthLectureList getJjk_result() {
            return jjk_result;
        }
    }
}
