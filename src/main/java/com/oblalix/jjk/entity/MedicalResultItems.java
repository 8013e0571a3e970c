/*
 * Holds one indicator's value, its interpretation object, a level, numeric bounds, range text,
 * sign text and a page address, all with plain getters and setters.
 */
package com.oblalix.jjk.entity;

/**
 * 描述:中西医检测项的详细实体类
 */

public class MedicalResultItems {

    //检测项目的具体值
    private float itemValue;
    //检测项目的具体值所对应的描述
    private MedicalResultInterpre interpretation;


    //等级
    private int level;

    //最高值
    private float maxRange;
    // 最小值
    private float minRange;
    //正负值
    private String posneg;
    //范围
    private String ranges;
    //静态页面地址
    private String staticUrl;


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    /**
     * maxRange and minRange are independent floats; nothing here checks that minRange is not above
     * maxRange or ties them to the ranges text.
     */
    public float getMaxRange() {
        return maxRange;
    }

    public void setMaxRange(float maxRange) {
        this.maxRange = maxRange;
    }

    public float getMinRange() {
        return minRange;
    }

    public void setMinRange(float minRange) {
        this.minRange = minRange;
    }

    public String getPosneg() {
        return posneg;
    }

    public void setPosneg(String posneg) {
        this.posneg = posneg;
    }

    public String getRanges() {
        return ranges;
    }

    public void setRanges(String ranges) {
        this.ranges = ranges;
    }

    /**
     * Leaves numbers at 0 and references null.
     */
    public MedicalResultItems() {
    }

    /**
     * Sets only itemValue and interpretation; level, both bounds, posneg, ranges and staticUrl
     * keep their defaults until their setters run.
     */
    public MedicalResultItems(float itemValue, MedicalResultInterpre interpretation) {
        this.itemValue = itemValue;
        this.interpretation = interpretation;
    }

    public float getItemValue() {
        return itemValue;
    }

    public void setItemValue(float itemValue) {
        this.itemValue = itemValue;
    }

    public MedicalResultInterpre getInterpretation() {
        return interpretation;
    }

    public void setInterpretation(MedicalResultInterpre interpretation) {
        this.interpretation = interpretation;
    }

    /**
     * Prints only itemValue and interpretation, so level, the bounds, posneg, ranges and staticUrl
     * do not appear in the output.
     */
    @Override
    public String toString() {
        return "MedicalResultItems{" +
                "itemValue=" + itemValue +
                ", interpretation=" + interpretation +
                '}';
    }
}
