/*
 * Models a motion response whose payload is one JjkResultBean. That bean holds an activityCount
 * and a list of StepDataBean rows, each with a user id, a createDate string and two step counts.
 * Only accessors exist, and no totals or maxima are derived here.
 */
package com.brarilin.entity.enterprise;

import java.io.Serializable;
import java.util.List;

/**
 * The flat motion record getters (getRank, getStepNumber, getCalorie, getScore, getTotalDistance,
 * getLikeCount) are on com.oblalix.jjk.entity.enterprise.MyMotionEntity, the type the program's
 * EnterPriseEntity.getTodayMyInfoData() returns: readers of that record import it.
 */
public class MyMotionEntity implements Serializable {


    private String jjk_resultCode;
    /**
     * Typed as Object rather than String, so readers must check its runtime type before casting;
     * String.valueOf turns any value into text, and gives "null" for null.
     */
    private Object jjk_resultMsg;

    private JjkResultBean jjk_result;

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

    public static class JjkResultBean {
        /**
         * Stored separately from stepData, and nothing here ties it to the size of that list.
         */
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
             * A String here rather than the long createDate used in ActivityGroupIndexEntity, so
             * ordering rows by date needs parsing first.
             */
            private String createDate;
            /**
             * Every row carries maxStepNumber beside stepNumber; nothing here checks one against
             * the other or works out a ratio.
             */
            private int maxStepNumber;
            private int stepNumber;
            private int userId;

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
