/*
 * Describes a user's health plans: an optional plan built from a submitted questionnaire and a
 * list of private plans from doctors, both using the nested DoctorHealthPlanEntity.
 * flagIsExistedQuestionPlan records as 0 or 1 whether the questionnaire plan exists, so callers
 * can check it before reading questionHealthPlan. The outer class is read-only, while the nested
 * plan has a setter and getter for every field. HealthPlanEntityResult wraps one instance in a
 * BaseCommonResult.
 */
package com.oblalix.jjk.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

/**
 *  健康计划  基础信息  （医生私人计划、自己提交问卷）
 */

public class HealthPlanEntity implements Serializable {

    // 0:没有;1:有 （已提交问卷生成的计划）
    private int flagIsExistedQuestionPlan;
    // 问卷计划
    private DoctorHealthPlanEntity questionHealthPlan;
    private List<DoctorHealthPlanEntity> doctorHealthPlans;


    /**
     * The flag is an int, not a boolean, so compare it with 1; an unset value is 0, which means no
     * questionnaire plan.
     */
    public int getFlagIsExistedQuestionPlan() {
        return flagIsExistedQuestionPlan;
    }

    public DoctorHealthPlanEntity getQuestionHealthPlan() {
        return questionHealthPlan;
    }

    public List<DoctorHealthPlanEntity> getDoctorHealthPlans() {
        return doctorHealthPlans;
    }

    /**
     * 医生计划对象
     */
    public static class DoctorHealthPlanEntity implements Serializable {

        /**
         * planTime has no comment of its own and is kept separate from planDate; both are free
         * strings and nothing here parses them.
         */
        private String planTime;
        // 计划摘要
        private String planAbstract;
        // 计划url
        private String planUrl;
        // 计划logo
        private String planLogo;
        /**
         * planId is a primitive int, so an unset id reads as 0, not null.
         */
        private int planId;
        // 计划标题
        private String planTitle;
        // 计划时间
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

    public static class HealthPlanEntityResult extends BaseCommonResult {
        private HealthPlanEntity jjk_result;

        public HealthPlanEntity getJjk_result() {
            return jjk_result;
        }
    }

}
