/*
 * Holds a reply of a result code, a message typed as Object, and a result with an activity count
 * and a list of dated step records, plus six flat figures read only through getters. Its nested
 * classes are plain beans with a getter and setter per field and no logic.
 */
package com.oblalix.jjk.entity.enterprise;

import java.io.Serializable;
import java.util.List;

public class MyMotionEntity implements Serializable {

    private String jjk_resultCode;
    /**
     * Typed Object, not String as in the other replies, so callers must check its runtime type
     * before treating it as text.
     */
    private Object jjk_resultMsg;
    private JjkResultBean jjk_result;
    /**
     * A user's own motion record (EnterPriseEntity.todayMyInfoData) comes flat, with these fields
     * beside the reply ones.
     */
    private String rank;
    /**
     * rank, stepNumber, calorie, score and totalDistance are Strings and likeCount an int; none
     * has a setter, so they stay null or 0 unless written by direct field access.
     */
    private String stepNumber;
    private String calorie;
    private String score;
    private String totalDistance;
    private int likeCount;

    public String getRank() {
        return rank;
    }

    public String getStepNumber() {
        return stepNumber;
    }

    public String getCalorie() {
        return calorie;
    }

    public String getScore() {
        return score;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public void setJjk_resultCode(String jjk_resultCode) {
        this.jjk_resultCode = jjk_resultCode;
    }

    public Object getJjk_resultMsg() {
        return jjk_resultMsg;
    }

    public void setJjk_resultMsg(Object jjk_resultMsg) {
        this.jjk_resultMsg = jjk_resultMsg;
    }

    public JjkResultBean getJjk_result() {
        return jjk_result;
    }

    public void setJjk_result(JjkResultBean jjk_result) {
        this.jjk_result = jjk_result;
    }

    /**
     * Does not implement Serializable, so a MyMotionEntity can pass through Java serialization
     * only while jjk_result is null; a filled one throws NotSerializableException.
     */
    public static class JjkResultBean {

        private int activityCount;
        private List<StepDataBean> stepData;

        public int getActivityCount() {
            return activityCount;
        }

        public void setActivityCount(int activityCount) {
            this.activityCount = activityCount;
        }

        public List<StepDataBean> getStepData() {
            return stepData;
        }

        public void setStepData(List<StepDataBean> stepData) {
            this.stepData = stepData;
        }

        public static class StepDataBean {

            /**
             * maxStepNumber and stepNumber are ints defaulting to 0 when unset, while createDate
             * is kept as an unparsed String.
             */
            private int maxStepNumber;
            private int stepNumber;
            private int userId;
            private String createDate;

            public int getMaxStepNumber() {
                return maxStepNumber;
            }

            public void setMaxStepNumber(int maxStepNumber) {
                this.maxStepNumber = maxStepNumber;
            }

            public int getStepNumber() {
                return stepNumber;
            }

            public void setStepNumber(int stepNumber) {
                this.stepNumber = stepNumber;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
