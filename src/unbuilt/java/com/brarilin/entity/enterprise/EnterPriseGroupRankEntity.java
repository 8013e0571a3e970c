/*
 * Describes one group's ranking row: the figures are mostly Strings, with an int rank and two int
 * like fields. It also nests EnterPriseGroupRankResult, which extends BaseCommonResult and carries
 * a list of these rows as jjk_result. The rows are plain mutable beans with exactly one getter and
 * one setter per field.
 */
package com.brarilin.entity.enterprise;

import com.brarilin.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

public class EnterPriseGroupRankEntity implements Serializable {
    /**
     * groupId is a String here but an int in ActivityGroupIndexEntity, so matching rows across the
     * two needs Integer.parseInt or String.valueOf.
     */
    private String groupId;//组ID
    private String groupName;//组名
    private String averageStepNumber;//平均步数
    private String totalStepNumber;//总步数
    private String totalDistance;//总距离
    private String totalCalorie;//总卡路里
    /**
     * Rank and the two like fields are the only numeric fields here; the step, distance and
     * calorie figures are Strings and must be parsed before any arithmetic.
     */
    private int rank;
    private String averageTotalStepNumber; //组平均步数
    /**
     * Kept separate from totalStepNumber and averageStepNumber; its all-lowercase spelling carries
     * through to getStepnumber and setStepnumber.
     */
    private String stepnumber;
    /**
     * An int flag, so any value is accepted; nothing here limits it to 0 and 1.
     */
    private int isLiked;//是否被赞
    private int likeCount;//赞次数

    public int getLikeCount() {

        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(int isLiked) {
        this.isLiked = isLiked;
    }

    public String getStepnumber() {
        return stepnumber;
    }

    public void setStepnumber(String stepnumber) {
        this.stepnumber = stepnumber;
    }

    public String getAverageTotalStepNumber() {
        return averageTotalStepNumber;
    }

    public void setAverageTotalStepNumber(String averageTotalStepNumber) {
        this.averageTotalStepNumber = averageTotalStepNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(String totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public String getAverageStepNumber() {
        return averageStepNumber;
    }

    public void setAverageStepNumber(String averageStepNumber) {
        this.averageStepNumber = averageStepNumber;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getTotalStepNumber() {
        return totalStepNumber;
    }

    public void setTotalStepNumber(String totalStepNumber) {
        this.totalStepNumber = totalStepNumber;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    /**
     * Adds only jjk_result to whatever BaseCommonResult declares; because it is static, it can be
     * created without any row instance.
     */
    public static class EnterPriseGroupRankResult extends BaseCommonResult {
        private List<EnterPriseGroupRankEntity> jjk_result;

        public List<EnterPriseGroupRankEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
