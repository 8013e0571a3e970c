package com.oblalix.jjk.widget;

/**
 * One entry of a chart series: its label and value, and the screen position the chart gives it
 * before drawing. A hidden point keeps its place on the x axis but is not drawn.
 */
public class ChartPoint {

    private final String label;
    private final float value;
    public boolean hidden;
    private float x;
    private float y;

    public ChartPoint(String label, float value, boolean hidden) {
        this.label = label;
        this.value = value;
        this.hidden = hidden;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    void setCoordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
