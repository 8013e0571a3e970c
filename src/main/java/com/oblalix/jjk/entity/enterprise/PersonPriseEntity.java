/*
 * Models a nested response record. At the top sit a result code and a message, and under them a
 * result bean. That bean groups activity text and links, a list of per-day step records, a list of
 * ranking rows, one record for the current day, one user's totals and a single weekly text item.
 * The classes only hold data: every value goes in through a setter and comes out through the
 * matching getter, with no checks, conversions or required call order. The outer class and every
 * nested class implement Serializable, so the whole tree can be serialized as long as the List
 * objects stored in it are serializable too.
 */
package com.oblalix.jjk.entity.enterprise;

import java.io.Serializable;
import java.util.List;

/**
 * 点赞
 */

public class PersonPriseEntity implements Serializable {

    /**
     * Kept as a String rather than a number, so callers must compare it with equals, not ==, and
     * it reads as null, not 0, until it is set.
     */
    private String jjk_resultCode;
    private String jjk_resultMsg;
    /**
     * Null until setJjk_result is called, so a chain such as getJjk_result().getRankList() throws
     * NullPointerException on an object whose result was never set.
     */
    private JjkResultBean jjk_result;

    /**
     * The getters and setters follow the JavaBeans get/set pattern with the underscore kept, so
     * introspection sees the properties as jjk_resultCode, jjk_resultMsg and jjk_result.
     */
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

    /**
     * Returns the stored reference itself, so changes made through the returned bean show up in
     * this object.
     */
    public JjkResultBean getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(JjkResultBean jjk_result) {
        this.jjk_result = jjk_result;
    }

    /**
     * No serialVersionUID is declared here or in any nested class, so Java derives one from each
     * class's structure. Adding, removing or changing fields or non-private methods changes it,
     * and then instances serialized from the old shape no longer deserialize. None of the classes
     * override equals or hashCode, so two beans with identical values are equal only if they are
     * the same object.
     */
    public static class JjkResultBean implements Serializable {

        /**
         * activityMapUrl, activityTitle, pointName and scoreRecordListUrl are plain strings with
         * no format check, so whatever text is set is handed back unchanged, including null or an
         * empty string.
         */
        private String activityMapUrl;
        private String activityTitle;
        /**
         * The bean imposes no order, size limit or uniqueness on these entries. A list that holds
         * the same record twice keeps both, and a null list and an empty list are both possible
         * values.
         */
        private List<EveryDayStepListBean> everyDayStepList;
        private String pointName;
        /**
         * Each row carries its own rank number, stored apart from its position in the list.
         * Nothing here keeps the two in step, so index 0 need not hold rank 1.
         */
        private List<RankListBean> rankList;
        private String scoreRecordListUrl;
        /**
         * Has the same fields as an element of everyDayStepList except rank, but it is a separate
         * class. A daily entry cannot be stored here without copying its fields one by one.
         */
        private TodayUserStepNumberBean todayUserStepNumber;
        /**
         * Has the same twelve field names and types as RankListBean yet is a different class. A
         * ranking row has to be copied field by field to fill it, and matching it to a row means
         * comparing fields such as userId, since equals falls back to identity.
         */
        private UserTotalStepDataBean userTotalStepData;
        /**
         * A single object, not a list, so setting a second weekly item replaces the first one.
         */
        private WeeklyNewBean weeklyNew;

        public UserTotalStepDataBean getUserTotalStepData() {
            return userTotalStepData;
        }

        public void setUserTotalStepData(UserTotalStepDataBean userTotalStepData) {
            this.userTotalStepData = userTotalStepData;
        }

        public WeeklyNewBean getWeeklyNew() {
            return weeklyNew;
        }

        public void setWeeklyNew(WeeklyNewBean weeklyNew) {
            this.weeklyNew = weeklyNew;
        }

        public String getActivityTitle() {
            return activityTitle;
        }

        public void setActivityTitle(String activityTitle) {
            this.activityTitle = activityTitle;
        }

        public String getActivityMapUrl() {
            return activityMapUrl;
        }

        public void setActivityMapUrl(String activityMapUrl) {
            this.activityMapUrl = activityMapUrl;
        }

        public String getPointName() {
            return pointName;
        }

        public void setPointName(String pointName) {
            this.pointName = pointName;
        }

        public TodayUserStepNumberBean getTodayUserStepNumber() {
            return todayUserStepNumber;
        }

        public void setTodayUserStepNumber(TodayUserStepNumberBean todayUserStepNumber) {
            this.todayUserStepNumber = todayUserStepNumber;
        }

        public String getScoreRecordListUrl() {
            return scoreRecordListUrl;
        }

        public void setScoreRecordListUrl(String scoreRecordListUrl) {
            this.scoreRecordListUrl = scoreRecordListUrl;
        }

        /**
         * Returns null if setEveryDayStepList was never called, so iterate only after a null
         * check.
         */
        public List<EveryDayStepListBean> getEveryDayStepList() {
            return everyDayStepList;
        }

        /**
         * Stores the caller's list as it is, with no copy. Later adds or removes made by the
         * caller on that list are seen through the getter, and passing null clears the field.
         */
        public void setEveryDayStepList(List<EveryDayStepListBean> everyDayStepList) {
            this.everyDayStepList = everyDayStepList;
        }

        /**
         * Returns the same list object that was set. Sorting or removing through it changes this
         * bean's data, not a copy.
         */
        public List<RankListBean> getRankList() {
            return rankList;
        }

        public void setRankList(List<RankListBean> rankList) {
            this.rankList = rankList;
        }

        /**
         * One row of the ranking. Every field is a primitive or a String with Java defaults (0,
         * 0.0, null), so a row that was built but never filled reports rank 0 and zero steps
         * rather than failing.
         */
        public static class RankListBean implements Serializable {

            /**
             * Held as an int, unlike totalCalorie and totalDistance, which are double. A value
             * such as 5000.5 cannot be stored here until the caller rounds or truncates it.
             */
            private int averageStepNumber;
            private String compareResult;
            /**
             * Stored as an int, not a boolean. The class defines no constants or allowed range for
             * it, so any int set is returned unchanged.
             */
            private int isLiked;
            /**
             * No bound is checked: setLikeCount(-1) is accepted and getLikeCount then returns -1.
             */
            private int likeCount;
            private String logo;
            private String nickName;
            /**
             * An int here, while the ranking rows of PersonTotalEntity use a double for rank.
             * Copying from there needs a cast that truncates, so (int) 3.0 gives 3 and (int) 2.9
             * gives 2.
             */
            private int rank;
            /**
             * A double, so sums made from these values can carry binary rounding error: 0.1 + 0.2
             * gives 0.30000000000000004, and shown totals need rounding when displayed.
             */
            private double totalCalorie;
            private double totalDistance;
            private int totalScore;
            /**
             * An int tops out at 2,147,483,647. The setter just stores what it gets, so any
             * overflow would already have happened before the value reaches this field.
             */
            private int totalStepNumber;
            private int userId;

            public double getTotalCalorie() {
                return totalCalorie;
            }

            public void setTotalCalorie(double totalCalorie) {
                this.totalCalorie = totalCalorie;
            }

            public int getAverageStepNumber() {
                return averageStepNumber;
            }

            public void setAverageStepNumber(int averageStepNumber) {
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

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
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

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public double getTotalDistance() {
                return totalDistance;
            }

            public void setTotalDistance(double totalDistance) {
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
             * compareResult is kept as free text and is not parsed or checked, so it comes back
             * exactly as set.
             */
            public String getCompareResult() {
                return compareResult;
            }

            public void setCompareResult(String compareResult) {
                this.compareResult = compareResult;
            }
        }

        /**
         * Holds one entry of the per-day list. It has seventeen fields: the sixteen of
         * TodayUserStepNumberBean plus rank.
         */
        public static class EveryDayStepListBean implements Serializable {

            /**
             * answerScore, giftScore and stepScore are separate ints, and the class computes no
             * total from them. A sum such as 30 + 10 + 5 = 45 has to be added by the caller.
             */
            private int answerScore;
            private double calorie;
            /**
             * Text here, while WeeklyNewBean stores its createDate as a long. The two cannot be
             * compared until one is converted to the other's form.
             */
            private String createDate;
            private String deviceId;
            /**
             * A plain int with no named values, so any number set is stored and returned
             * unchanged.
             */
            private int deviceType;
            private int enterpriseActivityId;
            private int enterpriseId;
            /**
             * A double with no range check. The class does not fix whether it is stored as a
             * fraction or as a percentage, so a reader must not assume either.
             */
            private double finishingRate;
            private int giftScore;
            /**
             * A plain int that defaults to 0, so a record never given an id cannot be told apart
             * from one whose id really is 0.
             */
            private int id;
            private int pointId;
            /**
             * Only this per-day class has rank. Copying an entry into TodayUserStepNumberBean
             * drops it.
             */
            private int rank;
            /**
             * Defaults to 0, so a record whose step count was never set looks the same as one with
             * zero steps.
             */
            private int stepNumber;
            private int stepScore;
            private double totalDistance;
            /**
             * useTime is a double and, like calorie and totalDistance, is returned without any
             * unit conversion.
             */
            private double useTime;
            private int userId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public int getStepNumber() {
                return stepNumber;
            }

            public void setStepNumber(int stepNumber) {
                this.stepNumber = stepNumber;
            }

            public double getCalorie() {
                return calorie;
            }

            public void setCalorie(double calorie) {
                this.calorie = calorie;
            }

            public double getUseTime() {
                return useTime;
            }

            public void setUseTime(double useTime) {
                this.useTime = useTime;
            }

            public double getTotalDistance() {
                return totalDistance;
            }

            public void setTotalDistance(double totalDistance) {
                this.totalDistance = totalDistance;
            }

            public double getFinishingRate() {
                return finishingRate;
            }

            public void setFinishingRate(double finishingRate) {
                this.finishingRate = finishingRate;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public int getEnterpriseActivityId() {
                return enterpriseActivityId;
            }

            public void setEnterpriseActivityId(int enterpriseActivityId) {
                this.enterpriseActivityId = enterpriseActivityId;
            }

            public int getStepScore() {
                return stepScore;
            }

            public void setStepScore(int stepScore) {
                this.stepScore = stepScore;
            }

            public int getAnswerScore() {
                return answerScore;
            }

            public void setAnswerScore(int answerScore) {
                this.answerScore = answerScore;
            }

            public int getGiftScore() {
                return giftScore;
            }

            public void setGiftScore(int giftScore) {
                this.giftScore = giftScore;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getPointId() {
                return pointId;
            }

            public void setPointId(int pointId) {
                this.pointId = pointId;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }
        }

        /**
         * Has the same sixteen fields as the per-day entry, minus rank. There is no shared parent
         * type, so code that reads both kinds must be written once for each or convert between
         * them.
         */
        public static class TodayUserStepNumberBean implements Serializable {

            private int answerScore;
            private double calorie;
            private String createDate;
            private String deviceId;
            private int deviceType;
            private int enterpriseActivityId;
            private int enterpriseId;
            /**
             * A double with no range check, like its counterpart in the per-day entry, so 150.0 or
             * -1.0 is kept as given.
             */
            private double finishingRate;
            private int giftScore;
            private int id;
            private int pointId;
            /**
             * An int that defaults to 0, so a today record with no steps set and one with zero
             * steps read the same.
             */
            private int stepNumber;
            private int stepScore;
            private double totalDistance;
            private double useTime;
            private int userId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(int deviceType) {
                this.deviceType = deviceType;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public int getStepNumber() {
                return stepNumber;
            }

            public void setStepNumber(int stepNumber) {
                this.stepNumber = stepNumber;
            }

            public double getCalorie() {
                return calorie;
            }

            public void setCalorie(double calorie) {
                this.calorie = calorie;
            }

            public double getUseTime() {
                return useTime;
            }

            public void setUseTime(double useTime) {
                this.useTime = useTime;
            }

            public double getTotalDistance() {
                return totalDistance;
            }

            public void setTotalDistance(double totalDistance) {
                this.totalDistance = totalDistance;
            }

            public double getFinishingRate() {
                return finishingRate;
            }

            public void setFinishingRate(double finishingRate) {
                this.finishingRate = finishingRate;
            }

            public int getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(int enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public int getEnterpriseActivityId() {
                return enterpriseActivityId;
            }

            public void setEnterpriseActivityId(int enterpriseActivityId) {
                this.enterpriseActivityId = enterpriseActivityId;
            }

            public int getStepScore() {
                return stepScore;
            }

            public void setStepScore(int stepScore) {
                this.stepScore = stepScore;
            }

            public int getAnswerScore() {
                return answerScore;
            }

            public void setAnswerScore(int answerScore) {
                this.answerScore = answerScore;
            }

            public int getGiftScore() {
                return giftScore;
            }

            public void setGiftScore(int giftScore) {
                this.giftScore = giftScore;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getPointId() {
                return pointId;
            }

            public void setPointId(int pointId) {
                this.pointId = pointId;
            }
        }

        /**
         * Holds one text item with its ids and three date fields in two forms: belongDate is a
         * String, while createDate and updateDate are longs. Nothing here requires updateDate to
         * be at or after createDate.
         */
        public static class WeeklyNewBean implements Serializable {

            private int activityId;
            /**
             * Text that is stored without parsing, so no date format is checked or enforced.
             */
            private String belongDate;
            private String companyAndDepartment;
            private String content;
            /**
             * A long rather than an int, so values above 2,147,483,647 fit without overflow. The
             * class never converts it to a date type.
             */
            private long createDate;
            private int id;
            private long updateDate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCompanyAndDepartment() {
                return companyAndDepartment;
            }

            public void setCompanyAndDepartment(String companyAndDepartment) {
                this.companyAndDepartment = companyAndDepartment;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getBelongDate() {
                return belongDate;
            }

            public void setBelongDate(String belongDate) {
                this.belongDate = belongDate;
            }

            /**
             * Returns 0 if never set. That is a valid long, so it cannot be told apart from a real
             * zero.
             */
            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public long getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(long updateDate) {
                this.updateDate = updateDate;
            }
        }

        /**
         * Has the same twelve fields as RankListBean. Its rank, like every int here, is whatever
         * was set, and no check ties it to the position of any row in rankList.
         */
        public static class UserTotalStepDataBean implements Serializable {

            private int averageStepNumber;
            private String compareResult;
            /**
             * An int flag-like value with no defined constants, stored and returned unchanged.
             */
            private int isLiked;
            private int likeCount;
            private String logo;
            private String nickName;
            private int rank;
            private double totalCalorie;
            private double totalDistance;
            private int totalScore;
            private int totalStepNumber;
            private int userId;

            public double getTotalCalorie() {
                return totalCalorie;
            }

            public void setTotalCalorie(double totalCalorie) {
                this.totalCalorie = totalCalorie;
            }

            public int getAverageStepNumber() {
                return averageStepNumber;
            }

            public void setAverageStepNumber(int averageStepNumber) {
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

            /**
             * Defaults to 0 when it was never set, which is not a rank any row in a one-based list
             * would hold, but the class does not enforce any base.
             */
            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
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

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public double getTotalDistance() {
                return totalDistance;
            }

            public void setTotalDistance(double totalDistance) {
                this.totalDistance = totalDistance;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            /**
             * An int with no lower or upper bound. Negative scores are accepted as they are.
             */
            public int getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(int totalScore) {
                this.totalScore = totalScore;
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
