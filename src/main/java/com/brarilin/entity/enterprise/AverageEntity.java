/*
 * Models a ranking response whose payload is a list of per-user rows. The outer object holds a
 * result code and message beside that list. Each JjkResultBean row mixes numeric and text figures
 * and offers plain accessors only.
 */
package com.brarilin.entity.enterprise;

import java.io.Serializable;
import java.util.List;

public class AverageEntity implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;

    /**
     * A List, so an empty result differs from an unset one: an empty list iterates zero times,
     * while null throws as soon as iteration starts.
     */
    private List<JjkResultBean> jjk_result;

    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public void setJjk_resultCode(String jjk_resultCode) {
        this.jjk_resultCode = jjk_resultCode;
    }

    public String getJjk_resultMsg() {
        return jjk_resultMsg;
    }

    public void setJjk_resultMsg(String jjk_resultMsg) {
        this.jjk_resultMsg = jjk_resultMsg;
    }

    public List<JjkResultBean> getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(List<JjkResultBean> jjk_result) {
        this.jjk_result = jjk_result;
    }

    public static class JjkResultBean implements Serializable {
        private int userId;
        private String nickName;
        /**
         * Rank is a double here, unlike the int rank in the group beans, so comparing it with an
         * int widens the int to double.
         */
        private double rank;
        private int totalStepNumber;
        private String logo;
        /**
         * These three figures are Strings while totalStepNumber is an int, so arithmetic needs
         * parsing first; Double.parseDouble throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        private String averageStepNumber;
        private String totalDistance;
        private String totalCalorie;
        /**
         * Defaults to 0 when unset, the same value an explicit zero score would give.
         */
        private int totalScore;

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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public double getRank() {
            return rank;
        }

        public void setRank(double rank) {
            this.rank = rank;
        }

        public int getTotalStepNumber() {
            return totalStepNumber;
        }

        public void setTotalStepNumber(int totalStepNumber) {
            this.totalStepNumber = totalStepNumber;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTotalDistance() {
            return totalDistance;
        }

        public void setTotalDistance(String totalDistance) {
            this.totalDistance = totalDistance;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }
    }
}
