/*
 * Describes one medical indicator: its value and interpretation, plus direction, range text,
 * level, numeric bounds and a static address. The value constructor sets only itemValue and
 * interpretation and leaves the other fields at Java defaults (null, 0 or 0.0).
 */
package com.brarilin.entity;

public class MedicalResultItems {

    private String posneg; //正负向
    private String ranges; //范围
    private int level; // 等级
    /**
     * maxRange and minRange are independent floats. Nothing checks that the minimum does not
     * exceed the maximum, or that itemValue lies between them.
     */
    private float maxRange; //最大值
    private float minRange; // 最小值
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

    public MedicalResultItems() {

    }

    /**
     * For example, new MedicalResultItems(5.2f, interp) gives level 0, minRange and maxRange 0.0,
     * and null posneg, ranges and staticUrl until the setters run.
     */
    public MedicalResultItems(float itemValue, MedicalResultInterpre interpretation) {
        this.itemValue = itemValue;
        this.interpretation = interpretation;
    }

    private float itemValue; //医学指标值

    private MedicalResultInterpre interpretation; //医学指标的解释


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
     * Prints only itemValue and interpretation, not the range, level or address fields.
     */
    @Override
    public String toString() {
        return "MedicalResultItems{" +
                "itemValue=" + itemValue +
                ", interpretation=" + interpretation +
                '}';
    }
}
