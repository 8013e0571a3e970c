/*
 * Renders line series on top of the axis box supplied by the parent chart class. For each visible
 * LineSet, drawSeries styles the shared line paint and draws a straight or smoothed path, with an
 * optional filled area beneath it, followed by dots and markers. It can also add value labels and
 * vertical links between sets. The int drawFlags switches the optional parts: bit 0 turns on value
 * labels, bit 1 fills the dots, and bit 2 draws the vertical links. Paints live in a PaintHolder
 * that is rebuilt on attach and partly cleared on detach, so drawing relies on the view being
 * attached, and the label paint arrives only through setDrawTextPaint.
 */
package com.brarilin.middleware.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import com.brarilin.R;
import com.brarilin.middleware.utils.BitmapUtils;
import com.brarilin.middleware.utils.LoadingUtils;

import java.util.ArrayList;

/**
 * 体现某变量随另一变量变化趋势
 */
public class AnnualLineChartViewEx extends AnnualChartViewEx {
    private final int maxSegments = 8;
    /**
     * Shared by every draw method, which restyles these paints per set before use, so one set's
     * color or dash can carry over only where a method does not reset it.
     */
    private AnnualLineChartViewEx.PaintHolder paints;
    private Paint[] bandPaints;
    private float[] bandBounds;
    private static float dotRegionRadius;
    /**
     * Bit 0 enables value labels, bit 1 enables dot fill, and bit 2 enables vertical links. The
     * attribute constructor starts at 2 (dot fill only), while the context-only constructor leaves
     * 0.
     */
    private int drawFlags;

    public AnnualLineChartViewEx(Context context) {
        super(context);
        setOrientation(Orientation.VERTICAL);
        // With no attributes the holder's shadow radius, offsets and color are all zero, so
        // shadows come out fully transparent.
        paints = new AnnualLineChartViewEx.PaintHolder();
    }

    public AnnualLineChartViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(Orientation.VERTICAL);
        // The TypedArray is read and recycled inside PaintHolder, and the four shadow values are
        // taken from it there.
        paints = new AnnualLineChartViewEx.PaintHolder(context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChartAttrs, 0, 0));
        dotRegionRadius = getResources().getDimension(R.dimen.dot_region_radius);
        drawFlags = 2;
    }

    /**
     * bounds holds two axis values per paint, read by drawBands as bounds[2i] and bounds[2i+1], so
     * it needs twice as many entries as paints. The method returns this for chaining.
     */
    public AnnualChartViewEx setBands(Paint[] paints, float[] bounds) {
        bandPaints = paints;
        bandBounds = bounds;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The paints are recreated on every attach, which also re-splits the shadow color into the
        // channels used by applyAlphaAndShadow.
        paints.initPaints();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the line, area and dot-fill paints are cleared here; the dot-stroke and text paints
        // stay in place.
        paints.releasePaints();
    }

    /**
     * 设置显示Y值的标志
     */
    public void setbDrawText(boolean bDraw) {
        // Toggles bit 0 without touching the other bits: starting from 2, passing true gives 3 and
        // passing false gives 2 again.
        if (bDraw) {
            drawFlags = drawFlags | 1;
        } else {
            drawFlags = drawFlags & ~1;
        }
    }


    @Override
    public void drawSeries(Canvas canvas, ArrayList<AnnualChartViewEx.ChartSet> data) {
        // 是否绘制连接各数据集同一位置点的竖线
        if ((drawFlags & 1<<2) != 0) {
            drawMeanLine(canvas, data);
        }
        // count advances for hidden sets too, so labels always go to the first two sets by list
        // position.
        int count = 0;
        for (ChartSet lineSet : data) {
            LineSet set = (LineSet) lineSet;
            if (set.isVisible()) {
                paints.linePaint.setColor(set.getLineColor());
                paints.linePaint.setStrokeWidth(set.getStrokeWidth());
                applyAlphaAndShadow(paints.linePaint, set.getAlpha());

                if (set.isDashed()) {
                    // 定义线条虚拟风格。
                    paints.linePaint.setPathEffect(new DashPathEffect(new float[]{10, 10},
                            set.getDashPhase()));
                } else {
                    paints.linePaint.setPathEffect(null);
                }

                if (!set.isCurved()) {
                    drawLine(canvas, set);
                } else {
                    drawCurve(canvas, set);
                }

                if (set.isDotsVisible()) {
                    drawDots(canvas, set);
                }
            }
            // This check sits outside the visibility test, so a hidden set still gets labels. The
            // first set is labelled above its points, the second below, and any further sets get
            // none.
            if ((drawFlags & (1 << 0)) != 0) {
                if (count == 0) {
                    drawValueLabels(canvas, set, true);

                } else if (count == 1) {
                    drawValueLabels(canvas, set, false);
                }
            }
            count++;
        }
    }

    /**
     * For each index of the first set, joins the points at that index across all sets in list
     * order using the grid paint. Every set needs at least as many entries as the first, and data
     * must not be empty. Points whose pixel y is exactly 0 are skipped: if index 2 has y values
     * 120, 0 and 80, the path runs from set 0's point straight to set 2's.
     */
    public void drawMeanLine(Canvas canvas, ArrayList<AnnualChartViewEx.ChartSet> data) {
        ArrayList<ArrayList<ChartPoint>> points = new ArrayList<>(data.size());
        int size = data.size();
        for (int i = 0; i < data.size(); i++) {
            points.add(data.get(i).getEntries());
        }
        for (int i = 0; i < points.get(0).size(); i++) {
            Path path = new Path();
            boolean moved = false;
            for (int j = 0; j < size; j++) {
                if (points.get(j).get(i).getY() != 0) {
                    if (!moved) {
                        moved = true;
                        path.moveTo(points.get(j).get(i).getX(), points.get(j).get(i).getY());
                    } else {
                        path.lineTo(points.get(j).get(i).getX(), points.get(j).get(i).getY());
                    }
                }
            }
            // This writes onto the parent's grid paint, so the 0.5dp width stays on that paint
            // after this call.
            chartStyle.gridPaint.setStrokeWidth(LoadingUtils.dpToPx(0.5f));
            canvas.drawPath(path, chartStyle.gridPaint);
        }
    }

    /**
     * 设置是否绘制点
     */
    public void setDrawPoint(boolean change) {
        // Toggles bit 1, which decides whether drawDots fills its circles.
        if (change) {
            drawFlags = drawFlags | 1<<1;
        } else {
            drawFlags = drawFlags & ~0b10;
        }
    }

    /**
     * 设置是否绘制垂直连线
     */
    public void setFlagDrawVertical(boolean change) {
        // Toggles bit 2, which decides whether drawSeries calls drawMeanLine first.
        if (change) {
            drawFlags = drawFlags | 1<<2;
        } else {
            drawFlags = drawFlags & ~0b100;
        }
    }

    /**
     * Collects one circle per entry into a single path so the fill and the outline are each drawn
     * once. An optional marker drawable is converted to a bitmap on every call and centred on each
     * non-null point.
     */
    private void drawDots(Canvas canvas, LineSet set) {
        float l_marker_x_offset = 0;
        float l_marker_y_offset = 0;
        Bitmap markerBitmap = null;
        if (set.getMarker() != null) {
            markerBitmap = BitmapUtils.drawableToBitmap(set.getMarker());
            // Integer halves are taken before widening to float: a 25px-wide marker gives an
            // offset of 12.
            l_marker_x_offset = markerBitmap.getWidth() / 2;
            l_marker_y_offset = markerBitmap.getHeight() / 2;
        }
        //绘制点的实心
        paints.dotFillPaint.setColor(set.getFillColor());
        applyAlphaAndShadow(paints.dotFillPaint, set.getAlpha());

        //绘制点的边框
        paints.dotStrokePaint.setStrokeWidth(set.getDotStrokeWidth());
        paints.dotStrokePaint.setColor(set.getDotStrokeColor());
        applyAlphaAndShadow(paints.dotStrokePaint, set.getAlpha());

        Path path = new Path();
        // Circles are added for null entries as well, while markers skip them. Markers are drawn
        // before the circle path, so a filled dot covers its marker.
        for (int ii = set.getStartIndex(); ii < set.getEndIndex(); ii++) {
            path.addCircle(set.getEntry(ii).getX(), set.getEntry(ii).getY(), set.getDotRadius(), Path.Direction.CW);
            //绘制点上的图片
            if (markerBitmap != null && !set.getEntry(ii).isNull) {
                canvas.drawBitmap(markerBitmap, set.getEntry(ii).getX() - l_marker_x_offset, set.getEntry(ii).getY() - l_marker_y_offset, paints.dotFillPaint);
            }

        }
        // The fill depends on the view-wide bit 1, while the outline depends on the set's own
        // flag, so either can appear without the other.
        if ((drawFlags & (1 << 1)) != 0) {
            canvas.drawPath(path, paints.dotFillPaint);
        }
        if (set.isOutlined()) {
            canvas.drawPath(path, paints.dotStrokePaint);
        }
    }

    /**
     * Writes each non-null entry's value near its point. isYValue true places the text 8dp above
     * the point, and false places it 16dp below, so two sets' labels do not overlap.
     */
    private void drawValueLabels(Canvas canvas, LineSet set, boolean isYValue) {
        for (int ii = set.getStartIndex(); ii < set.getEndIndex(); ii++) {
            if (!set.getEntry(ii).isNull) {
                float showValue = 0;
                // A positive divisor scales values for display: 2500 with a divisor of 1000 prints
                // "2.5". Zero or a negative divisor prints the raw value.
                if (axisRenderer.unitDivisor > 0) {
                    showValue = set.getEntry(ii).getValue() / axisRenderer.unitDivisor;
                } else {
                    showValue = set.getEntry(ii).getValue();
                }
                if (isYValue) {
                    canvas.drawText("" + showValue, set.getEntry(ii).getX() - LoadingUtils.dpToPx(4.0f), set.getEntry(ii).getY() - LoadingUtils.dpToPx(8.0f), paints.textPaint);
                } else {
                    canvas.drawText("" + showValue, set.getEntry(ii).getX() - LoadingUtils.dpToPx(4.0f), set.getEntry(ii).getY() + LoadingUtils.dpToPx(16.0f), paints.textPaint);
                }
            }
        }
    }

    /**
     * Builds a straight polyline through the non-null entries in [startIndex, getEndIndex()) and a
     * twin path used for the area fill.
     */
    public void drawLine(Canvas canvas, LineSet set) {
        float startY = getInnerChartBottom();
        Path path = new Path();
        Path filledPath = new Path();

        boolean firstPoint =false;
        int firstPointIndex =0;

        for (int ii = set.getStartIndex(); ii < set.getEndIndex(); ii++) {
            if (!set.getEntry(ii).isNull) {
                if(!firstPoint){
                    firstPoint =true;
                    firstPointIndex =ii;
                }
                float mX = set.getEntry(ii).getX();
                float mY = set.getEntry(ii).getY();
                // Pixel y grows downward, so this keeps the highest point, starting from the inner
                // chart bottom. drawFillArea uses it as the top of the gradient.
                if (mY < startY) {
                    startY = mY;
                }
                // Only the first non-null entry gets moveTo, so leading nulls do not pull the line
                // from the origin. Later nulls are simply skipped, and the line bridges the gap.
                if (ii==firstPointIndex) {
                    path.moveTo(mX, mY);
                    filledPath.moveTo(mX, mY);
                } else {
                    path.lineTo(mX, mY);
                    filledPath.lineTo(mX, mY);
                }
            }
        }
        // The fill is drawn before the line so the line stays on top of the area.
        if (set.hasSolidFill() || set.hasGradient()) {
            drawFillArea(canvas, filledPath, set, startY);
        }
        canvas.drawPath(path, paints.linePaint);
    }

    /**
     * Draws a smoothed curve through every entry in range. Unlike drawLine it does not check
     * isNull, so null entries join the curve at their stored positions.
     */
    private void drawCurve(Canvas canvas, LineSet set) {
        float startY = getInnerChartBottom();
        Path path = new Path();
        path.moveTo(set.getEntry(set.getStartIndex()).getX(), set.getEntry(set.getStartIndex()).getY());

        // Fill buffer
        Path filledPath = new Path();
        filledPath.moveTo(set.getEntry(set.getStartIndex()).getX(), set.getEntry(set.getStartIndex()).getY());

        // Each pass adds the segment from entry ii to ii+1, so the loop stops one short of the
        // end. startY therefore never sees the last point.
        for (int ii = set.getStartIndex(); ii < set.getEndIndex() - 1; ii++) {
            float mX = set.getEntry(ii).getX();
            float mY = set.getEntry(ii).getY();
            if (mY < startY) startY = mY; //通过比较求出图形中最小的Y坐标

            float nextX = set.getEntry(ii + 1).getX();
            float nextY = set.getEntry(ii + 1).getY();

            // Neighbour indexes are clamped to the whole set, not to getEndIndex(). At the first
            // entry ii-1 clamps to 0, so for points at x 0 and 10 the slope is 10 - 0 = 10. At the
            // end ii+2 clamps to the last entry, which can lie beyond endIndex.
            float prevSlopeX = nextX - set.getEntry(clampIndex(set.size(), ii - 1)).getX();
            float prevSlopeY = nextY - set.getEntry(clampIndex(set.size(), ii - 1)).getY();
            float nextSlopeX = set.getEntry(clampIndex(set.size(), ii + 2)).getX() - mX;
            float nextSlopeY = set.getEntry(clampIndex(set.size(), ii + 2)).getY() - mY;

            // The control points sit a quarter of the neighbour-to-neighbour span away: with a
            // slope of 10, the first control point lands 2.5 past the current x.
            float smooth = 0.25f;

            float mX1 = mX + (prevSlopeX * smooth);
            float mY1 = mY + (prevSlopeY * smooth);
            float mX2 = nextX - (nextSlopeX * smooth);
            float mY2 = nextY - (nextSlopeY * smooth);

            path.cubicTo(mX1, mY1, mX2, mY2, nextX, nextY);
            filledPath.cubicTo(mX1, mY1, mX2, mY2, nextX, nextY);

        }

        // The fill is drawn before the curve so the curve stays on top of the area.
        if (set.hasSolidFill() || set.hasGradient()) drawFillArea(canvas, filledPath, set, startY);

        canvas.drawPath(path, paints.linePaint);
    }

    /**
     * Closes the line's path down to the inner chart bottom and fills it, using the set's solid
     * color, its gradient, or both.
     */
    private void drawFillArea(Canvas canvas, Path filledPath, LineSet set, float startY) {
        float bottomY = super.getInnerChartBottom();

        // The color is set before the alpha because setColor overwrites the paint's alpha. With a
        // gradient the shader supplies the colors, and the paint alpha still scales them.
        if (set.hasSolidFill()) paints.areaPaint.setColor(set.getAreaColor());

        paints.areaPaint.setAlpha((int) (set.getAlpha() * 255));

        if (set.hasGradient()) {
            // Vertical gradient
            paints.areaPaint.setShader(new LinearGradient(super.getInnerChartLeft(), startY, super.getInnerChartLeft(), bottomY,
                    set.getGradientColors(), set.getGradientPositions(), android.graphics.Shader.TileMode.MIRROR));
        } else {
            paints.areaPaint.setShader(null);
        }
        // The area drops straight down at the x of the last entry in range and returns at the x of
        // startIndex. That entry may be null, in which case it differs from where drawLine's path
        // began.
        filledPath.lineTo(set.getEntry(set.getEndIndex()-1).getX(), bottomY); //绘制区域
        filledPath.lineTo(set.getEntry(set.getStartIndex()).getX(), bottomY);
        filledPath.close();

        canvas.drawPath(filledPath, paints.areaPaint);
    }

    /**
     * alpha is a 0–1 fraction scaled to 0–255. The shadow alpha is the smaller of that and the
     * themed shadow alpha: alpha 0.5 gives 127, and with a theme alpha of 200 the shadow uses 127.
     */
    private void applyAlphaAndShadow(Paint paint, float alpha) {
        paint.setAlpha((int) (alpha * 255));
        paint.setShadowLayer(paints.shadowRadius, paints.shadowDx, paints.shadowDy, Color.argb((int) (alpha * 255) < paints.shadowAlpha
                ? (int) (alpha * 255) : paints.shadowAlpha, paints.shadowRed, paints.shadowGreen, paints.shadowBlue));
    }

    /**
     * Pins an index into [0, length-1]: for length 5, -1 becomes 0 and 6 becomes 4. For length 0
     * it returns -1.
     */
    private static int clampIndex(int length, int index) {
        if (index > length - 1) {
            index = length - 1;
        } else if (index < 0) {
            index = 0;
        }
        return index;
    }

    /**
     * initPaints never creates a text paint, so this is the only source of the paint
     * drawValueLabels uses.
     */
    public void setDrawTextPaint(Paint drawTextPaint) {
        if (paints != null)
            paints.setTextPaint(drawTextPaint);
    }

    /**
     * 线条对象
     */
    public static class LineSet extends ChartSet {

        private float strokeWidth = LoadingUtils.dpToPx(4.0f);//线条的粗细
        private int lineColor = Color.BLACK;//线条的颜色
        private boolean dotsVisible = false;//是否绘制点
        private int fillColor = 0xFF000000;//绘制入点的实心色
        private float dotRadius = LoadingUtils.dpToPx(4.0f);//点的半径
        private boolean outlined = false;//是否绘制点的边框
        private float dotStrokeWidth = LoadingUtils.dpToPx(1.0f);//点的边框宽度
        private int dotStrokeColor = Color.BLACK; //点的边框颜色
        private boolean dashed = false;
        /**
         * This is the dash phase passed to the 10-on/10-off DashPathEffect in drawSeries.
         */
        private int dashPhase;
        private boolean curved = false;//是否绘制弧形
        private boolean solidFill = false;
        private int areaColor = Color.BLACK;
        private boolean gradient = false;
        private int[] gradientColors = null;
        private float[] gradientPositions = null;
        private int startIndex = 0;
        /**
         * 0 means "up to the end": getEndIndex then returns size(), so an explicit end of 0 cannot
         * be expressed.
         */
        private int endIndex = 0;
        private Drawable marker = null;

        public void addPoint(String label, float value, boolean isNull) {
            addPoint(new LabeledPoint(label, value,isNull));
        }

        public void addPoint(LabeledPoint point) {
            addEntry(point);
        }

        /**
         * Zero values are stored as null points, which drawLine, drawValueLabels and the markers
         * skip. A length mismatch is only logged, and the loop follows labels.length, so values
         * must be at least that long.
         */
        public void addFloatValues(String[] labels, float[] values) {
            if (labels.length != values.length)
                Log.e("com.statistic.LineSet", "Arrays size doesn't match.", new IllegalArgumentException());


            for (int i = 0, size = labels.length; i < size; i++) {
                if(values[i]==0f){
                    addPoint(labels[i], values[i], true);
                }else{
                    addPoint(labels[i], values[i], false);
                }
            }
        }

        /**
         * Uses the same zero-as-null rule and the same length requirement as addFloatValues.
         */
        public void addIntValues(String[] labels, int[] values) {
            if (labels.length != values.length)
                Log.e("com.statistic.LineSet", "Arrays size doesn't match.", new IllegalArgumentException());

            for (int i = 0, size = labels.length; i < size; i++) {
                if(values[i]==0){
                    addPoint(labels[i], values[i], true);
                }else{
                    addPoint(labels[i], values[i], false);
                }
            }
        }

        public static class LabeledPoint extends ChartPoint {

            /**
             * Constructor labeled point object
             *
             * @param label Label of point
             * @param value Value of point
             */
            public LabeledPoint(String label, float value,boolean isNull) {
                super(label, value,isNull);
            }
        }

        public boolean isDotsVisible() {
            return dotsVisible;
        }

        public boolean isOutlined() {
            return outlined;
        }

        public boolean isDashed() {
            return dashed;
        }

        public boolean isCurved() {
            return curved;
        }

        public float getDotStrokeWidth() {
            return dotStrokeWidth;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public int getLineColor() {
            return lineColor;
        }

        public int getFillColor() {
            return fillColor;
        }

        public float getDotRadius() {
            return dotRadius;
        }

        public int getDotStrokeColor() {
            return dotStrokeColor;
        }

        public int getAreaColor() {
            return areaColor;
        }

        public int[] getGradientColors() {
            return gradientColors;
        }

        public float[] getGradientPositions() {
            return gradientPositions;
        }

        public boolean hasSolidFill() {
            return solidFill;
        }

        public boolean hasGradient() {
            return gradient;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getEndIndex() {
            // Example: with endIndex 0 and 12 entries this returns 12, while with endIndex 5 it
            // returns 5.
            return endIndex == 0 ? size() : endIndex;
        }

        public Drawable getMarker() {
            return marker;
        }

        public int getDashPhase() {
            return dashPhase;
        }

        /**
         * Show smooth line
         */
        public LineSet setCurved(boolean value) {
            curved = value;
            return this;
        }

        /**
         * Set line thickness. Default: 4dp.
         */
        public LineSet setStrokeWidth(float value) {
            // Invalid values are only logged and are still stored; the same log-and-assign pattern
            // applies to both index setters below.
            if (value <= 0) {
                Log.e("com.statistic.LineSet", "Line thickness <= 0.", new IllegalArgumentException());
            }
            strokeWidth = value;
            return this;
        }

        /**
         * Set line color. Default: BLACK.
         *
         * @param value Color like (Color.BLACK , Color.RED) or (0xff66cc00)
         */
        public LineSet setLineColor(int value) {
            lineColor = value;
            return this;
        }

        /**
         * Set dots visibility. Default: false.
         *
         * @param value if true draw dots for each Y value
         */
        public LineSet setDotsVisible(boolean value) {
            dotsVisible = value;
            return this;
        }

        /**
         * Set marker drawn on each point
         *
         * @param value Drawable of marker
         */
        public LineSet setMarker(Drawable value) {
            marker = value;
            return this;
        }

        /**
         * Set starting index for first element of axis box. Default 0.
         */
        public LineSet setStartIndex(int value) {
            if (value < 0) {
                Log.e("com.statistic.LineSet", "Index can't be negative.", new IllegalArgumentException());
            }
            startIndex = value;
            return this;
        }

        /**
         * Set end index. Default: 0 (size of the set).
         */
        public LineSet setEndIndex(int value) {
            if (value > size()) {
                Log.e("com.statistic.LineSet", "Index cannot be greater than the set's size.", new IllegalArgumentException());
            }
            endIndex = value;
            return this;
        }
    }


    /**
     * Owns the paints and the shadow settings shared by all draw methods. The shadow color is
     * split into channels once per attach, so that applyAlphaAndShadow can cap its alpha per set.
     */
    class PaintHolder {

        private Paint linePaint;//用于画Line线的画笔对象
        private Paint areaPaint;//用于画折线图的面积的画笔对象
        private Paint dotFillPaint;//用于画Connect连接点的填充画笔对象
        private Paint dotStrokePaint;//用于画Connect连接点的边框画笔对象
        private Paint textPaint;//绘制数值标签的画笔对象

        private final float shadowRadius;//阴影半径
        private final float shadowDx;//阴影和折线X偏移值
        private final float shadowDy;//阴影和折线Y偏移值
        private final int shadowColor;//阴影颜色
        /**
         * These four are filled in only by initPaints and stay 0 until the view is attached.
         */
        private int shadowAlpha;//透明度
        private int shadowRed;
        private int shadowGreen;
        private int shadowBlue;

        protected PaintHolder() {
            // A shadow color of 0 has zero alpha, so with this constructor every shadow is
            // invisible.
            shadowRadius = 0;
            shadowDx = 0;
            shadowDy = 0;
            shadowColor = 0;
        }

        /**
         * Reads the shadow values at fixed indexes 8–11 of the styled array, then recycles the
         * array; the caller must not use it afterwards.
         */
        protected PaintHolder(TypedArray attributes) {
            shadowRadius = attributes.getDimension(11, 0);
            shadowDx = attributes.getDimension(9, 0);
            shadowDy = attributes.getDimension(10, 0);
            shadowColor = attributes.getColor(8, Color.TRANSPARENT);
            attributes.recycle();
        }

        /**
         * 初始化画笔对象
         */
        private void initPaints() {
            // Recomputed on each attach from the fixed shadowColor, so the results are the same
            // every time.
            shadowAlpha = Color.alpha(shadowColor);
            shadowRed = Color.red(shadowColor);
            shadowBlue = Color.blue(shadowColor);
            shadowGreen = Color.green(shadowColor);

            dotFillPaint = new Paint();
            dotFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            dotFillPaint.setAntiAlias(true);

            dotStrokePaint = new Paint();
            dotStrokePaint.setStyle(Paint.Style.STROKE);
            dotStrokePaint.setAntiAlias(true);

            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setAntiAlias(true);

            areaPaint = new Paint();
            areaPaint.setStyle(Paint.Style.FILL);

        }

        /**
         * 释放
         */
        private void releasePaints() {
            linePaint = null;
            areaPaint = null;
            dotFillPaint = null;
        }

        /**
         * 设置绘制字符的画笔对象
         *
         * @param textPaint
         */
        public void setTextPaint(Paint textPaint) {
            this.textPaint = textPaint;
        }
    }


    @Override
    protected void drawBands(Canvas canvas) {
        // Fills one full-width horizontal strip per band paint between two axis values converted
        // by axisRenderer.parsePos. Nothing is drawn when either array is missing or empty.
        if (bandPaints == null || bandPaints.length <= 0) {
            return;
        }

        for (int i = 0; i < bandPaints.length; i++) {
            if (bandBounds == null || bandBounds.length <= 0) {
                return;
            }
            // Band i uses bounds 2i and 2i+1, so band 1 reads entries 2 and 3.
            float top = axisRenderer.parsePos(0, bandBounds[i * 2]);
            float bottom = axisRenderer.parsePos(0, bandBounds[i * 2 + 1]);
            // This sets the caller's own paint to an alpha of 100 out of 255 on every draw.
            bandPaints[i].setAlpha(100);
            canvas.drawRect((float) getInnerChartLeft(), (float) bottom, (float) getInnerChartRight(), (float) top, bandPaints[i]);
        }
    }
}
