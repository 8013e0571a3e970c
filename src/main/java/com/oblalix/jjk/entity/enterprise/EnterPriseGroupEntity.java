/*
 * Holds a reply of a result code, a message and one result object, which carries a single group
 * record under userBelongGroup and a list of group records under list. Both group record classes
 * have the same nine fields of the same types, only declared in a different order, so a value read
 * from one maps field by field onto the other. Every class here is a Serializable bean with a
 * getter and setter per field and no logic.
 */
package com.oblalix.jjk.entity.enterprise;

import java.io.Serializable;
import java.util.List;

public class EnterPriseGroupEntity implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    /**
     * A single object, not a list as in AverageEntity; it stays null until setJjk_result is
     * called, so callers reaching userBelongGroup or list through it must check it first.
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

    public static class JjkResultBean implements Serializable {

        /**
         * The group described on its own, held apart from the list; nothing here links it to an
         * entry of list, so whether it also appears there depends on the data put in.
         */
        private UserBelongGroupBean userBelongGroup;
        /**
         * Null until set; the setter keeps the caller's list reference, so the list is shared, not
         * copied.
         */
        private List<ListBean> list;

        public UserBelongGroupBean getUserBelongGroup() {
            return userBelongGroup;
        }

        public void setUserBelongGroup(UserBelongGroupBean userBelongGroup) {
            this.userBelongGroup = userBelongGroup;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Implements Serializable because the enclosing JjkResultBean, also Serializable, holds it
         * in a field, and Java serialization walks every non-transient field.
         */
        public static class UserBelongGroupBean implements Serializable {

            private int groupId;
            /**
             * rank and percent are doubles while groupId and totalStepNumber are ints; unset they
             * read 0.0 and 0, which cannot be told apart from real zero values.
             */
            private double rank;
            /**
             * Averages, distance, calories, the comparison text and the group name are Strings and
             * read null when unset.
             */
            private String averageStepNumber;
            private String compareResult;
            private int totalStepNumber;
            private String totalDistance;
            private String totalCalorie;
            private double percent;
            private String groupName;

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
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

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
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

            public String getTotalDistance() {
                return totalDistance;
            }

            public void setTotalDistance(String totalDistance) {
                this.totalDistance = totalDistance;
            }

            public String getCompareResult() {
                return compareResult;
            }

            public void setCompareResult(String compareResult) {
                this.compareResult = compareResult;
            }
        }

        /**
         * Declares the same fields as UserBelongGroupBean in another order; Java serialization
         * matches fields by name, not position, so the order makes no difference there, but a
         * field added to one class has to be added to the other by hand to keep them alike.
         */
        public static class ListBean implements Serializable {

            private String groupName;
            private int groupId;
            private double rank;
            private String averageStepNumber;
            private String compareResult;
            private int totalStepNumber;
            private String totalDistance;
            private String totalCalorie;
            private double percent;

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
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

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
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

            public String getTotalDistance() {
                return totalDistance;
            }

            public void setTotalDistance(String totalDistance) {
                this.totalDistance = totalDistance;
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
