/*
 * Holds one person's health-check results in four groups: blood pressure, body weight, lymph risk
 * and heart. Each group has its own title, measured value and expert advice text. The class only
 * stores and returns these values and does no calculation.
 */
package com.brarilin.entity;

import java.net.URI;

public class MedicalRecordData {

    /**
     * Lists the same four groups that the field sets below cover.
     */
    public enum RiskType {
        BLOODPRESSURE,
        BODYWEIGHT,
        LYMPH,
        HEART
    }

    /**
     * Section titles for each group; they are null until set.
     */
    private String mBloodTitle;
    private String mBodyWeightTitle;
    private String mHeartTitle;
    private String mLymphTitle;

    /**
     * The int values below default to 0 until a setter runs. The setters store any int without a
     * range check.
     */
    private int mBlood;     //血压
    private String mBloodExpertAdvice;

    private int mBodyWeight;    //体重指数
    private String mBodyWeightExpertAdvice;

    /**
     * Stored and returned as the same URI object. Since URI is immutable, callers cannot change it
     * through the getter.
     */
    private URI mHeart;         //获取心电测试图数据
    private String mHeartExpertAdvice;

    /**
     * The lymph flag and mScore are independent fields. Setting one never updates the other.
     */
    private boolean mLymph;     //计算淋巴风险的数据
    private String mLymphExpertAdvice;
    private int mScore;         //计算淋巴风险评分的的数据

    /**
     * The accessors keep the 'm' prefix in their names, such as getmBloodTitle and ismLymph. They
     * validate nothing.
     */
    public String getmBloodTitle() {
        return mBloodTitle;
    }

    public void setmBloodTitle(String mBloodTitle) {
        this.mBloodTitle = mBloodTitle;
    }

    public String getmBodyWeightTitle() {
        return mBodyWeightTitle;
    }

    public void setmBodyWeightTitle(String mBodyWeightTitle) {
        this.mBodyWeightTitle = mBodyWeightTitle;
    }

    public String getmHeartTitle() {
        return mHeartTitle;
    }

    public void setmHeartTitle(String mHeartTitle) {
        this.mHeartTitle = mHeartTitle;
    }

    public String getmLymphTitle() {
        return mLymphTitle;
    }

    public void setmLymphTitle(String mLymphTitle) {
        this.mLymphTitle = mLymphTitle;
    }

    public int getmScore() {
        return mScore;
    }

    public void setmScore(int mScore) {
        this.mScore = mScore;
    }

    public String getmLymphExpertAdvice() {
        return mLymphExpertAdvice;
    }

    public void setmLymphExpertAdvice(String mLymphExpertAdvice) {
        this.mLymphExpertAdvice = mLymphExpertAdvice;
    }

    public boolean ismLymph() {
        return mLymph;
    }

    public void setmLymph(boolean mLymph) {
        this.mLymph = mLymph;
    }

    public String getmHeartExpertAdvice() {
        return mHeartExpertAdvice;
    }

    public void setmHeartExpertAdvice(String mHeartExpertAdvice) {
        this.mHeartExpertAdvice = mHeartExpertAdvice;
    }

    public URI getmHeart() {
        return mHeart;
    }

    public void setmHeart(URI mHeart) {
        this.mHeart = mHeart;
    }

    public String getmBodyWeightExpertAdvice() {
        return mBodyWeightExpertAdvice;
    }

    public void setmBodyWeightExpertAdvice(String mBodyWeightExpertAdvice) {
        this.mBodyWeightExpertAdvice = mBodyWeightExpertAdvice;
    }

    public int getmBodyWeight() {
        return mBodyWeight;
    }

    public void setmBodyWeight(int mBodyWeight) {
        this.mBodyWeight = mBodyWeight;
    }

    public String getmBloodExpertAdvice() {
        return mBloodExpertAdvice;
    }

    public void setmBloodExpertAdvice(String mBloodExpertAdvice) {
        this.mBloodExpertAdvice = mBloodExpertAdvice;
    }

    public int getmBlood() {
        return mBlood;
    }

    public void setmBlood(int mBlood) {
        this.mBlood = mBlood;
    }
}
