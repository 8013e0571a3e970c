/*
 * Works out the chart area from the view size, the padding and the label sizes on each draw. It
 * then draws horizontal grid lines and value labels at each axis step, vertical grid lines and x
 * labels in the middle of each column, the range bands and the axes, and finally hands the series
 * to drawSeries. The first series added decides the number of columns and the x labels. Every
 * series gets its points' screen coordinates just before drawSeries runs. The axis controller
 * holds the value range and maps values to heights, so setInnerBounds must come before any
 * valueToPosition call.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Base of the charts: lays out the chart area inside the padding and the axis labels, draws the
 * grid, the axes, the labels and the range bands, places the points of each series and leaves
 * drawing the series to the subclass. Setters return the view for chaining; show() draws.
 */
public abstract class AnnualChartViewEx extends View {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public enum GridType {
        NONE, FULL, HORIZONTAL, VERTICAL
    }

    /** Paints shared by the drawing code. */
    protected class Style {
        public final Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * While this is null, no grid lines are drawn whatever the grid type.
         */
        public Paint gridPaint;
    }

    protected final Style style = new Style();
    protected final AnnualAxisControllerEx axisController = new AnnualAxisControllerEx();
    private final ArrayList<ChartSeries> data = new ArrayList<>();
    private Orientation orientation = Orientation.VERTICAL;
    private GridType gridType = GridType.NONE;
    private boolean xAxis = true;
    private boolean yAxis = true;
    private boolean drawXLabels = true;
    private boolean drawYLabels = true;
    private boolean drawRangeBands;
    /**
     * Written by onDraw and read by the getters; they stay 0 until the first draw that has room.
     */
    private float innerLeft, innerTop, innerRight, innerBottom;

    public AnnualChartViewEx(Context context) {
        super(context);
        init();
    }

    public AnnualChartViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        style.chartPaint.setColor(Color.parseColor("#DCDCDC"));
        style.chartPaint.setStyle(Paint.Style.STROKE);
        style.chartPaint.setStrokeWidth(1);
        style.labelPaint.setColor(Color.parseColor("#999999"));
        // At 10sp, this size also sets the label gaps kept around the chart area.
        style.labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    /**
     * Series are drawn in the order added, and the first one sets the columns and the x labels.
     */
    public void addData(ChartSeries series) {
        data.add(series);
    }

    public void reset() {
        data.clear();
    }

    public AnnualChartViewEx setAxisThickness(float thickness) {
        style.chartPaint.setStrokeWidth(thickness);
        return this;
    }

    public AnnualChartViewEx setGrid(GridType gridType, Paint paint) {
        this.gridType = gridType;
        style.gridPaint = paint;
        return this;
    }

    public AnnualChartViewEx setXAxis(boolean xAxis) {
        this.xAxis = xAxis;
        return this;
    }

    public AnnualChartViewEx setYAxis(boolean yAxis) {
        this.yAxis = yAxis;
        return this;
    }

    public AnnualChartViewEx setXLabels(AnnualAxisControllerEx.LabelPosition position) {
        axisController.xLabels = position;
        return this;
    }

    public AnnualChartViewEx setYLabels(AnnualAxisControllerEx.LabelPosition position) {
        axisController.yLabels = position;
        return this;
    }

    public AnnualChartViewEx setDrawXLabels(boolean drawXLabels) {
        this.drawXLabels = drawXLabels;
        return this;
    }

    public AnnualChartViewEx setDrawYLabels(boolean drawYLabels) {
        this.drawYLabels = drawYLabels;
        return this;
    }

    /**
     * The controller raises a max that is not above min to min + 1, and a step below 1 to 1.
     */
    public AnnualChartViewEx setAxisBorderValues(int minValue, int maxValue, int step) {
        axisController.setBorderValues(minValue, maxValue, step);
        return this;
    }

    /**
     * Values of the series are stored multiplied by the scale; the labels show them divided.
     */
    public AnnualChartViewEx setValueScale(int scale) {
        // A scale of 0 or less leaves the labels unscaled, because label() divides only by a
        // positive ratio.
        axisController.scaleRatio = scale;
        return this;
    }

    public AnnualChartViewEx setDrawRangeBands(boolean drawRangeBands) {
        this.drawRangeBands = drawRangeBands;
        return this;
    }

    public AnnualChartViewEx setLabelsFormat(DecimalFormat format) {
        axisController.labelFormat = format;
        return this;
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public float getInnerChartLeft() {
        return innerLeft;
    }

    public float getInnerChartRight() {
        return innerRight;
    }

    public float getInnerChartTop() {
        return innerTop;
    }

    public float getInnerChartBottom() {
        return innerBottom;
    }

    private boolean showYLabels() {
        return drawYLabels && axisController.yLabels != AnnualAxisControllerEx.LabelPosition.NONE;
    }

    private boolean showXLabels() {
        return drawXLabels && axisController.xLabels != AnnualAxisControllerEx.LabelPosition.NONE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = style.labelPaint.getTextSize();
        // Room for the value labels is the width of the max value's label plus half a text height;
        // with 30px text and a 60px label, that gives 75px.
        float labelWidth = style.labelPaint.measureText(axisController.label(axisController.maxValue)) + textHeight / 2;
        innerLeft = getPaddingLeft() + (showYLabels() ? labelWidth : 0);
        innerRight = getWidth() - getPaddingRight();
        // Half a text height at the top keeps the highest label, centred on its line, inside the
        // view.
        innerTop = getPaddingTop() + textHeight / 2;
        // Two text heights at the bottom hold the x labels, which are drawn 1.5 text heights below
        // the axis.
        innerBottom = getHeight() - getPaddingBottom() - (showXLabels() ? textHeight * 2 : 0);
        // When the view is too small, nothing is drawn and the points keep their coordinates from
        // the last draw.
        if (innerRight <= innerLeft || innerBottom <= innerTop) {
            return;
        }
        axisController.setInnerBounds(innerTop, innerBottom);
        int points = data.isEmpty() ? 0 : data.get(0).size();
        // The columns are equal across the width: 300px and 6 points give 50px each.
        float xStep = points > 0 ? (innerRight - innerLeft) / points : 0;

        // Grid and value labels at each step of the axis.
        for (int value = axisController.minValue; value <= axisController.maxValue; value += axisController.step) {
            // Values run from min upward by step while they are not above max, so 0..100 with step
            // 30 puts lines at 0, 30, 60 and 90 and none at 100.
            float y = axisController.valueToPosition(0, value);
            if (style.gridPaint != null && (gridType == GridType.FULL || gridType == GridType.HORIZONTAL)) {
                canvas.drawLine(innerLeft, y, innerRight, y, style.gridPaint);
            }
            if (showYLabels()) {
                // Shifting the baseline down by a third of the text height roughly centres the
                // label on its grid line.
                canvas.drawText(axisController.label(value), getPaddingLeft(), y + textHeight / 3, style.labelPaint);
            }
        }
        for (int i = 0; i < points; i++) {
            // Each column is centred: innerLeft 40 and xStep 50 put point 0 at 65 and point 1 at
            // 115.
            float x = innerLeft + xStep * (i + 0.5f);
            if (style.gridPaint != null && (gridType == GridType.FULL || gridType == GridType.VERTICAL)) {
                canvas.drawLine(x, innerTop, x, innerBottom, style.gridPaint);
            }
            String label = data.get(0).getEntry(i).getLabel();
            if (showXLabels() && label != null) {
                canvas.drawText(label, x - style.labelPaint.measureText(label) / 2, innerBottom + textHeight * 1.5f, style.labelPaint);
            }
        }
        // The bands go before the axes and the series so that those are drawn over them.
        if (drawRangeBands) {
            drawOverlays(canvas);
        }
        if (xAxis) {
            canvas.drawLine(innerLeft, innerBottom, innerRight, innerBottom, style.chartPaint);
        }
        if (yAxis) {
            canvas.drawLine(innerLeft, innerTop, innerLeft, innerBottom, style.chartPaint);
        }

        // Each point sits in the middle of its label's column, at the height of its value.
        for (ChartSeries series : data) {
            // Positions are redone on each draw, so the coordinates a subclass reads in drawSeries
            // match the current size and values.
            for (int i = 0; i < series.size(); i++) {
                ChartPoint point = series.getEntry(i);
                point.setCoordinates(innerLeft + xStep * (i + 0.5f), axisController.valueToPosition(0, point.getValue()));
            }
        }
        drawSeries(canvas, data);
    }

    /**
     * Called last, after every point has its coordinates; the list passed is the view's own data,
     * with hidden points and invisible series still included.
     */
    public abstract void drawSeries(Canvas canvas, ArrayList<ChartSeries> series);

    /**
     * Bands over the chart area, drawn under the series when range bands are on.
     */
    protected void drawOverlays(Canvas canvas) {
    }
}
