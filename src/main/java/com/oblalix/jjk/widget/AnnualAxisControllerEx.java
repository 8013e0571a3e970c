package com.oblalix.jjk.widget;

import java.text.DecimalFormat;

/**
 * The value axis of a chart: its border values and step, where its labels go, and the mapping
 * from a value to a vertical position inside the chart area.
 */
public class AnnualAxisControllerEx {

    public enum LabelPosition {
        NONE, OUTSIDE, INSIDE
    }

    /** Values are stored multiplied by this ratio; labels divide by it. 0 leaves values as they are. */
    public float scaleRatio;
    int minValue;
    int maxValue = 100;
    int step = 10;
    LabelPosition xLabels = LabelPosition.OUTSIDE;
    LabelPosition yLabels = LabelPosition.OUTSIDE;
    DecimalFormat labelFormat = new DecimalFormat();
    private float top;
    private float bottom;

    void setBorderValues(int minValue, int maxValue, int step) {
        this.minValue = minValue;
        this.maxValue = maxValue > minValue ? maxValue : minValue + 1;
        this.step = step > 0 ? step : 1;
    }

    void setInnerBounds(float top, float bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * The vertical position of the value; the axis index is 0 for the only value axis.
     */
    public float valueToPosition(int axis, float value) {
        return bottom - (value - minValue) * (bottom - top) / (maxValue - minValue);
    }

    String label(int value) {
        return labelFormat.format(scaleRatio > 0 ? value / scaleRatio : value);
    }
}
