/*
 * Lecture list data made of a banner image link and the lectures. The nested result class pairs it
 * with the common result fields, and both fields are read-only in code.
 */
package com.brarilin.entity.health;

import com.brarilin.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

public class HealthLectureList implements Serializable {
    private String bannerImageUrl;
    private List<HealthLecture> healthLectureList;

    public List<HealthLecture> getHealthLectureList() {
        return healthLectureList;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    /**
     * Wraps one HealthLectureList in jjk_result, which is filled only reflectively.
     */
    public static class HealthLectureListResult extends BaseCommonResult{
        private HealthLectureList jjk_result;

        public HealthLectureList getJjk_result() {
            return jjk_result;
        }
    }
}
