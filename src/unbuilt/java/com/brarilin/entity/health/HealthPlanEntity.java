/*
 * Health plan payload holding an int flag, one question-based plan and a list of doctor plans. The
 * two nested plan types carry the same seven fields, but only the doctor plan has setters, so only
 * that one can be built in code. The nested result class pairs the whole payload with the common
 * result fields.
 */
package com.brarilin.entity.health;

import com.brarilin.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

public class HealthPlanEntity implements Serializable {

    /**
     * An int rather than a boolean; the values it may take are not defined here, and it is 0 when
     * absent.
     */
    private int flagIsExistedQuestionPlan;
    private QuestionHealthPlanEntity questionHealthPlan;
    private List<DoctorHealthPlanEntity> doctorHealthPlans;

    public int getFlagIsExistedQuestionPlan() {
        return flagIsExistedQuestionPlan;
    }

    public QuestionHealthPlanEntity getQuestionHealthPlan() {
        return questionHealthPlan;
    }

    public List<DoctorHealthPlanEntity> getDoctorHealthPlans() {
        return doctorHealthPlans;
    }


    /**
     * Read-only: with no setters or constructor, its fields are set only by reflection or
     * deserialization.
     */
    public static class QuestionHealthPlanEntity implements Serializable{

        private String planTime;
        private String planAbstract;
        private String planUrl;
        private String planLogo;
        private int planId;
        private String planTitle;
        private String planDate;

        public String getPlanTime() {
            return planTime;
        }

        public String getPlanAbstract() {
            return planAbstract;
        }

        public String getPlanUrl() {
            return planUrl;
        }

        public String getPlanLogo() {
            return planLogo;
        }

        public int getPlanId() {
            return planId;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public String getPlanDate() {
            return planDate;
        }
    }

    /**
     * Holds the same fields as QuestionHealthPlanEntity but is mutable. Because the two are
     * unrelated types, neither can be passed where the other is expected.
     */
    public static class DoctorHealthPlanEntity implements Serializable{

        private String planTime;
        private String planAbstract;
        private String planUrl;
        private String planLogo;
        /**
         * The only numeric field; it defaults to 0 when unset, while the string fields default to
         * null.
         */
        private int planId;
        private String planTitle;
        private String planDate;

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public void setPlanAbstract(String planAbstract) {
            this.planAbstract = planAbstract;
        }

        public void setPlanUrl(String planUrl) {
            this.planUrl = planUrl;
        }

        public void setPlanLogo(String planLogo) {
            this.planLogo = planLogo;
        }

        public void setPlanId(int planId) {
            this.planId = planId;
        }

        public void setPlanTitle(String planTitle) {
            this.planTitle = planTitle;
        }

        public void setPlanDate(String planDate) {
            this.planDate = planDate;
        }

        public String getPlanTime() {
            return planTime;
        }

        public String getPlanAbstract() {
            return planAbstract;
        }

        public String getPlanUrl() {
            return planUrl;
        }

        public String getPlanLogo() {
            return planLogo;
        }

        public int getPlanId() {
            return planId;
        }

        public String getPlanTitle() {
            return planTitle;
        }

        public String getPlanDate() {
            return planDate;
        }
    }

    /**
     * Wraps one HealthPlanEntity in jjk_result, which is filled only reflectively.
     */
    public static class HealthPlanEntityResult extends BaseCommonResult {
        private HealthPlanEntity jjk_result;

        public HealthPlanEntity getJjk_result() {
            return jjk_result;
        }
    }
}
