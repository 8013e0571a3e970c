/*
 * Holds a reply made of a result code, a message and a list of per-user step records. Each record
 * carries names, a logo, and step, calorie, distance, score, attendance and rank figures. The
 * outer class and its nested record class are plain Serializable beans with one getter and one
 * setter per field and no logic, so whatever fills them decides every value.
 */
package com.oblalix.jjk.entity.enterprise;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and copies serialized earlier no longer read back.
 */
public class AverageEntity implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    /**
     * Null until setJjk_result is called; the setter stores the given list reference itself, so
     * later changes to that list show through here.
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

    /**
     * Implements Serializable too, since serializing an AverageEntity writes each element of
     * jjk_result, and an element that is not serializable would throw NotSerializableException.
     */
    public static class JjkResultBean implements Serializable {

        private String userName;
        /**
         * Calorie, average-step and distance figures are kept as text while totalStepNumber,
         * totalScore and attendPercent are ints, so arithmetic on the text fields needs parsing
         * first; an unset String reads null where an unset int reads 0.
         */
        private String totalCalorie;
        private String averageStepNumber;
        private String nickName;
        /**
         * rank is a double, not an int, so a rank of 3 reads back as 3.0 unless converted.
         */
        private double rank;
        private int totalStepNumber;
        private String logo;
        private String totalDistance;
        private int userId;
        private int totalScore;
        private int attendPercent;

        public int getAttendPercent() {
            return attendPercent;
        }

        public void setAttendPercent(int attendPercent) {
            this.attendPercent = attendPercent;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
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
