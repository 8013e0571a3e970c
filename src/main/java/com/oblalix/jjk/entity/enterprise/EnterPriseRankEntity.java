/*
 * Rank, step count, distance, calorie and score are kept as strings, with no parsing or arithmetic
 * here; the nested result type wraps a list of rows as jjk_result on top of BaseCommonResult.
 */
package com.oblalix.jjk.entity.enterprise;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

/**
 * A member's row in a group's step ranking.
 */
public class EnterPriseRankEntity implements Serializable {
    private String userId;
    private String nickName;
    private String logo;
    private String rank;
    private String stepNumber;
    private String totalDistance;
    private String calorie;
    private String score;
    /**
     * isLiked and likeCount are the only fields with setters, so a row's like state and count can
     * be changed in place while the other fields stay as loaded; isLiked is a plain int whose
     * values are not interpreted here.
     */
    private int isLiked;
    private int likeCount;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getLogo() {
        return logo;
    }

    public String getRank() {
        return rank;
    }

    public String getStepNumber() {
        return stepNumber;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public String getCalorie() {
        return calorie;
    }

    public String getScore() {
        return score;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public static class EnterPriseRankResult extends BaseCommonResult {
        private List<EnterPriseRankEntity> jjk_result;

        public List<EnterPriseRankEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
