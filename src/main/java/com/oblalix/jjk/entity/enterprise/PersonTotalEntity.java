/*
 * Models a second nested response: a result code and message, and a result bean that holds one
 * personal ranking object plus a list of ranking rows of the same shape. As in PersonPriseEntity,
 * the classes only store and return values through getters and setters, with no checks or required
 * call order. The row types differ from that model: totalCalorie, averageStepNumber and
 * totalDistance are Strings and rank is a double. Moving values between the two models therefore
 * needs parsing or casting.
 */
package com.oblalix.jjk.entity.enterprise;

import java.io.Serializable;
import java.util.List;

/**
 * 活动总排名
 */

public class PersonTotalEntity implements Serializable {

    /**
     * A String, so compare it with equals. It is null until set.
     */
    private String jjk_resultCode;
    private String jjk_resultMsg;
    /**
     * Null until set, so getJjk_result().getList() throws NullPointerException on an object whose
     * result was never set.
     */
    private JjkResultBean jjk_result;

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

    public JjkResultBean getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(JjkResultBean jjk_result) {
        this.jjk_result = jjk_result;
    }

    /**
     * personal and list are set independently. Whether the personal entry also appears in the list
     * is not checked, and nothing keeps the two consistent.
     */
    public static class JjkResultBean implements Serializable {

        private PersonalBean personal;
        /**
         * Stores and returns the caller's list reference with no copy. It is null by default, and
         * changes made through the returned list show up here.
         */
        private List<ListBean> list;

        public PersonalBean getPersonal() {
            return personal;
        }

        public void setPersonal(PersonalBean personal) {
            this.personal = personal;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * PersonalBean and ListBean declare the same twelve fields with the same types but are
         * separate classes. Neither overrides equals, so a list row with identical values is still
         * not equal to the personal object.
         */
        public static class PersonalBean implements Serializable {
            /**
             * A String here, so arithmetic needs parsing first. Double.parseDouble("12.5") gives
             * 12.5, a null value makes it throw NullPointerException, and text that is not a
             * number makes it throw NumberFormatException.
             */
            private String totalCalorie;
            /**
             * Text even though totalStepNumber is an int. An average computed from the total has
             * to be formatted as a String before it is set.
             */
            private String averageStepNumber;
            private String nickName;
            private int isLiked;
            private int totalStepNumber;
            private String logo;
            private int likeCount;
            private String totalDistance;
            private int userId;
            private int totalScore;
            /**
             * A double. Whole values such as 1.0 compare equal to 1, and (int) rank truncates, so
             * 2.9 becomes 2.
             */
            private double rank;
            private String compareResult;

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

            public int getIsLiked() {
                return isLiked;
            }

            public void setIsLiked(int isLiked) {
                this.isLiked = isLiked;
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

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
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

            /**
             * Returns the raw double, so string concatenation shows 3 as "3.0" unless the caller
             * formats it.
             */
            public double getRank() {
                return rank;
            }

            public void setRank(double rank) {
                this.rank = rank;
            }

            public String getCompareResult() {
                return compareResult;
            }

            public void setCompareResult(String compareResult) {
                this.compareResult = compareResult;
            }
        }

        /**
         * Same shape as PersonalBean, used for each element of the list. The same String parsing
         * and double rank rules apply.
         */
        public static class ListBean implements Serializable {
            private String totalCalorie;
            private String averageStepNumber;
            private String nickName;
            private int isLiked;
            private int totalStepNumber;
            private String logo;
            private int likeCount;
            /**
             * Text like totalCalorie, so summing rows means parsing each value first. One null or
             * non-numeric entry makes Double.parseDouble throw for that row.
             */
            private String totalDistance;
            private int userId;
            private int totalScore;
            /**
             * A double like PersonalBean.rank. Sorting rows by it should use Double.compare, which
             * also orders NaN consistently.
             */
            private double rank;
            private String compareResult;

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

            public int getIsLiked() {
                return isLiked;
            }

            public void setIsLiked(int isLiked) {
                this.isLiked = isLiked;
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

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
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

            public double getRank() {
                return rank;
            }

            public void setRank(double rank) {
                this.rank = rank;
            }

            public String getCompareResult() {
                return compareResult;
            }

            public void setCompareResult(String compareResult) {
                this.compareResult = compareResult;
            }
        }
    }
}
