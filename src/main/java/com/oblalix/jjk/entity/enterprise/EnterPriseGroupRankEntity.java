/*
 * Describes one group's ranking row: its id and name, an integer rank, step, distance and calorie
 * figures as text, and whether and how many times it was liked. The nested result class wraps a
 * list of such rows together with whatever BaseCommonResult holds. Unlike the group beans in
 * EnterPriseGroupEntity, groupId is a String and rank an int here.
 */
package com.oblalix.jjk.entity.enterprise;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

public class EnterPriseGroupRankEntity implements Serializable {

    private String groupId;
    private String groupName;
    private int rank;
    private String averageStepNumber;
    private String totalCalorie;
    private String totalDistance;
    private String totalStepNumber;
    private String averageTotalStepNumber;
    /**
     * stepnumber is spelled in lowercase, so its bean property is stepnumber, distinct from the
     * totalStepNumber and averageTotalStepNumber properties beside it.
     */
    private String stepnumber;
    /**
     * isLiked is an int, not a boolean, so its unset value is 0 and any other number is kept as
     * stored.
     */
    private int isLiked;
    private int likeCount;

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

    public static class EnterPriseGroupRankResult extends BaseCommonResult {

        /**
         * Has a getter but no setter, and nothing in this class assigns it, so it stays null
         * unless filled by direct field access.
         */
        private List<EnterPriseGroupRankEntity> jjk_result;
        public List<EnterPriseGroupRankEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
