/*
 * Draws line-chart series on the axes and grid supplied by AnnualChartViewEx, through the
 * overridden drawSeries and drawOverlays hooks. Each visible LineSet is stroked as straight
 * segments or cubic curves. It can be area-filled down to the inner chart bottom, marked with
 * circles or a bitmap, and labelled with its values. The ChartPaints instance holds the shared
 * Paint objects, which exist only between onAttachedToWindow and onDetachedFromWindow, so series
 * drawing needs the view attached. The drawFlags bit mask, set by the public setters, switches
 * value labels (1), filled point circles (2) and cross-series connector paths (4).
 */
package com.oblalix.jjk.widget;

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

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.DrawableUtils;
import com.oblalix.jjk.utils.ReportUtil;

import java.util.ArrayList;

/**
 * 自定义一个表格(折线esp)，使绘制比较灵活以满足需求
 * canvas坐标轴： 以左上角顶点为基准(或原点)，向右，向下分别为X轴，Y轴
 */
public class AnnualLineChartViewEx extends AnnualChartViewEx {

    private final int segmentCount = 8;

    /**
     * Bit mask read while drawing: bit 1 draws value labels, bit 2 fills point circles, bit 4
     * draws connector paths across series. The attribute constructor starts it at 2, and the
     * Context-only constructor leaves it at 0.
     */
    private int drawFlags;

    /**
     * One paint per range band. Paint k is paired with overlayRanges entries 2k and 2k+1, so that
     * array needs at least twice this length.
     */
    private Paint[] overlayPaints;

    private float[] overlayRanges;// 需要overlay的范围，每个overlayPaint对应两个值

    /**
     * Style and drawn index range of one line series. Setters return the set so calls can be
     * chained, and the drawing code reads only the getters.
     */
    public static class LineSet extends ChartSeries{

        private float lineWidth = ReportUtil.dpToPx(4);

        private int lineColor = Color.BLACK;

        private boolean pointsShown = false;

        private int pointColor = Color.BLACK;

        private float pointRadius = ReportUtil.dpToPx(4);

        private boolean pointStroke = false;

        private float pointStrokeWidth = ReportUtil.dpToPx(1);

        private int pointStrokeColor = Color.BLACK;

        private boolean dashed = false;

        private boolean curved = false;

        private boolean filled = false;

        private int fillColor = Color.BLACK;

        private boolean gradientFill = false;

        private int[] gradientColors = null;

        private float[] gradientPositions = null;

        /**
         * First entry index drawn. Together with getEndIndex it bounds the loops in the point,
         * label, line, curve and fill code.
         */
        private int startIndex = 0;

        /**
         * Exclusive end of the drawn range; getEndIndex reads 0 as the whole set.
         */
        private int endIndex = 0;

        /**
         * When set, this drawable is converted to a bitmap on every drawPoints call and centred on
         * each non-hidden point.
         */
        private Drawable pointDrawable = null;

        /**
         * Passed as the phase of the 10/10 dash pattern when dashed is set, shifting where the
         * dashes begin along the path.
         */
        private int dashPhase;

        public static class LineEntry extends ChartPoint {

            public LineEntry(String label, float value, boolean bHide) {
                super(label, value, bHide);
            }
        }

        /**
         * Add point.
         *
         * @param label
         * @param value
         * @param bHide
         */
        public void addPoint(String label, float value, boolean bHide) {
            LineEntry entry = new LineEntry(label, value, bHide);
            addEntry(entry);
        }

        public void addEntry(LineEntry entry) {
            super.addEntry(entry);
        }

        /**
         * 添加多组点，值为0的点设为隐藏点
         *
         * @param labels
         * @param values
         */
        public void addPoints(String[] labels, float[] values) {

            // A length mismatch is only logged; the loop below still runs for labels.length
            // entries.
            if (labels.length != values.length)
                Log.e("com.statistic.LineSet", "Arrays size doesn't match.",
                        new IllegalArgumentException());

            for (int i = 0, end = labels.length; i < end; ++i) {

                // A zero value marks the point hidden, and straight lines, labels and point
                // bitmaps skip it. For example, values {3, 0, 5} give hidden flags {false, true,
                // false}.
                if (values[i] == 0) {
                    this.addPoint(labels[i], values[i], true);
                } else {
                    this.addPoint(labels[i], values[i], false);
                }
            }
        }

        /**
         * 添加多组点，值为0的点设为隐藏点
         *
         * @param labels
         * @param values
         */
        public void addIntPoints(String[] labels, int[] values) {
            if (labels.length != values.length) {
                Log.e("com.statistic.LineSet", "Arrays size doesn't match.",
                        new IllegalArgumentException());
            }

            // Same zero-means-hidden rule as addPoints; each int is widened to float when passed
            // to addPoint.
            for (int i = 0, end = labels.length; i < end; ++i) {
                if (values[i] == 0) {
                    this.addPoint(labels[i], values[i], true);
                } else {
                    this.addPoint(labels[i], values[i], false);
                }
            }
        }

        public boolean isPointsShown() {
            return pointsShown;
        }

        public boolean isPointStroke() {
            return pointStroke;
        }

        public boolean isDashed() {
            return dashed;
        }

        public boolean isCurved() {
            return curved;
        }

        public float getPointStrokeWidth() {
            return pointStrokeWidth;
        }

        public float getLineWidth() {
            return lineWidth;
        }

        public int getLineColor() {
            return lineColor;
        }

        public int getPointColor() {
            return pointColor;
        }

        public float getPointRadius() {
            return pointRadius;
        }

        public int getPointStrokeColor() {
            return pointStrokeColor;
        }

        public int getFillColor() {
            return fillColor;
        }

        public int[] getGradientColors() {
            return gradientColors;
        }

        public float[] getGradientPositions() {
            return gradientPositions;
        }

        public boolean isFilled() {
            return filled;
        }

        public boolean isGradientFill() {
            return gradientFill;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getEndIndex() {
            // An unset end (0) means draw through the last entry, so 12 entries give 12. An
            // explicit end of 5 draws indices from the start up to 4.
            return endIndex == 0 ? size() : endIndex;
        }

        public Drawable getPointDrawable() {
            return this.pointDrawable;
        }

        public int getDashPhase() {
            return dashPhase;
        }

        public LineSet setCurved(boolean curved) {
            this.curved = curved;
            return this;
        }

        public LineSet setLineWidth(float lineThickness) {
            // Non-positive widths are logged but still stored.
            if (lineThickness <= 0)
                Log.e("com.statistic.LineSet", "Line thickness <= 0.",
                        new IllegalArgumentException());

            this.lineWidth = lineThickness;
            return this;
        }

        public LineSet setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public LineSet setDashed(boolean dashed) {
            this.dashed = dashed;
            return this;
        }

        public LineSet setPointsShown(boolean enabled) {
            pointsShown = enabled;
            return this;
        }

        public LineSet setPointDrawable(Drawable drawable) {
            this.pointDrawable = drawable;
            return this;
        }

        public LineSet setStartIndex(int index) {
            if (index < 0)
                Log.e("com.statistic.LineSet", "Index can't be negative.",
                        new IllegalArgumentException());
            this.startIndex = index;
            return this;
        }

        public LineSet setEndIndex(int index) {
            // Checked against the current size, so the end is set after the points are added.
            if (index > size())
                Log.e("com.statistic.LineSet", "Index cannot be greater than the set's size.",
                        new IllegalArgumentException());
            this.endIndex = index;
            return this;
        }

    }

    /**
     * Holds the shared Paint objects plus the shadow settings read from ChartAttrs. The Paints are
     * built in initPaints on attach and dropped in releasePaints on detach.
     */
    class ChartPaints {


        private Paint pointFillPaint;

        private Paint pointStrokePaint;

        private Paint linePaint;

        private Paint areaPaint;

        private Paint textPaint;

        private final float shadowRadius;
        private final float shadowDx;
        private final float shadowDy;
        private final int shadowColor;

        /**
         * Channels of shadowColor, split out by initPaints so applyAlphaShadow can rebuild the
         * shadow colour with a different alpha. They stay 0 until initPaints runs.
         */
        private int shadowAlpha;
        private int shadowRed;
        private int shadowBlue;
        private int shadowGreen;


        /**
         * Constructor.
         */
        protected ChartPaints() {
            // Without attributes every shadow value is 0, so the shadow colour built in
            // applyAlphaShadow always has alpha 0.
            shadowRadius = 0;
            shadowDx = 0;
            shadowDy = 0;
            shadowColor = 0;
        }

        /**
         * Constructor.
         */
        protected ChartPaints(TypedArray attrs) {
            // 侧面阴影效果
            shadowRadius = attrs.getDimension(R.styleable.ChartAttrs_shadowRadius, 0);
            shadowDx = attrs.getDimension(R.styleable.ChartAttrs_shadowDx, 0);
            shadowDy = attrs.getDimension(R.styleable.ChartAttrs_shadowDy, 0);
            shadowColor = attrs.getColor(R.styleable.ChartAttrs_shadowColor, 0);
        }


        /**
         * Init paints.
         */
        private void initPaints() {
            // shade item
            shadowAlpha = Color.alpha(shadowColor);
            shadowRed = Color.red(shadowColor);
            shadowBlue = Color.blue(shadowColor);
            shadowGreen = Color.green(shadowColor);

            // Set up graphics tools.
            pointFillPaint = new Paint();
            pointFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            pointFillPaint.setAntiAlias(true);

            pointStrokePaint = new Paint();
            pointStrokePaint.setStyle(Paint.Style.STROKE);
            pointStrokePaint.setAntiAlias(true);

            linePaint = new Paint();
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setAntiAlias(true);

            areaPaint = new Paint();
            // Area fill is not anti-aliased, unlike the line and point paints.
            areaPaint.setStyle(Paint.Style.FILL);
        }

        /**
         * Clear all paints.
         */
        private void releasePaints() {
            // Cleanup objects.
            linePaint = null;
            areaPaint = null;
            pointFillPaint = null;
        }

        /**
         * @param textPaint the textPaint
         */
        public void setTextPaint(Paint textPaint) {
            this.textPaint = textPaint;
        }

    }


    /** Tools for drawing. */
    private ChartPaints paints;

    /** Radius of a valid tap. */
    private static float dotRegionRadius;

    /**
     * Constructor.
     */
    public AnnualLineChartViewEx(Context context) {
        super(context);
        super.setOrientation(Orientation.VERTICAL);
        // This constructor keeps zero shadows and drawFlags at 0, so point circles are not filled
        // until setDrawPoint(true) is called.
        paints = new ChartPaints();
    }

    /**
     * Constructor.
     *
     * @param context
     * @param attrs
     *            Attributes from resources.
     */
    public AnnualLineChartViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOrientation(Orientation.VERTICAL);
        // ChartAttrs are read through the theme. The TypedArray is recycled right after
        // ChartPaints copies the shadow values out of it.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChartAttrs, 0,
                0);
        paints = new ChartPaints(typedArray);
        typedArray.recycle();
        // dotRegionRadius is static, so each construction overwrites the value shared by all
        // instances.
        dotRegionRadius = getResources().getDimension(R.dimen.dot_region_radius);
        // Default: point circles filled, no value labels, no connector paths.
        drawFlags = 2;
    }

    /**
     * Stores the band paints and ranges by reference, and drawOverlays reads them on each draw.
     */
    public AnnualChartViewEx setRangeBands(Paint paints[], float[] overlayRanges) {
        this.overlayPaints = paints;
        this.overlayRanges = overlayRanges;
        return this;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The Paints are created here, so drawSeries can only run on an attached view.
        paints.initPaints();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        paints.releasePaints();
    }

    /**
     * Toggles bit 1 only; the other flags keep their state.
     */
    public void setbDrawText(boolean bEnable) {
        if(bEnable){
            drawFlags |= 1;
        }else{
            drawFlags &= ~1;
        }
    }

    @Override
    public void drawSeries(Canvas canvas, ArrayList<ChartSeries> series) {

        // Connector paths are drawn first so the series lines paint over them. Every series passed
        // in is cast to LineSet below, so each must be one.
        if((drawFlags&4) != 0){
            drawConnectedPaths(canvas,series);
        }
        // Draw all lines inside the grid.
        int index = 0;
        for (ChartSeries set : series) {
            LineSet lineSet = (LineSet) set;
            if (lineSet.isVisible()) {
                // The shared linePaint is reconfigured for each set, so colour, width, alpha,
                // shadow and path effect are all reset here rather than carried over from the
                // previous set.
                paints.linePaint.setColor(lineSet.getLineColor());
                paints.linePaint.setStrokeWidth(lineSet.getLineWidth());
                applyAlphaShadow(paints.linePaint, set.getAlpha());

                // 是否需要绘制虚线
                if (lineSet.isDashed()) {
                    // A 10 px dash and 10 px gap shifted by the set's phase. The else branch
                    // clears the effect so a dashed set does not pass it on to the next set.
                    paints.linePaint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, lineSet.getDashPhase()));
                } else {
                    paints.linePaint.setPathEffect(null);
                }

                if (!lineSet.isCurved()) {
                    drawLinePath(canvas, lineSet);
                } else {
                    drawCurvedPath(canvas, lineSet);
                }

                //对关键点的单独处理
                if (lineSet.isPointsShown()) {
                    drawPoints(canvas, lineSet);
                }
            }

            // Labels are drawn even for sets that are not visible. Only the first two series get
            // them, the first above its points and the second below; later series get none.
            if((drawFlags&1) != 0){
                if(0 == index){
                    //绘制文字  且文字放在上方
                    drawValueLabels(canvas, lineSet, true);
                }else if(1 == index){
                    //绘制文字  且文字放在下方
                    drawValueLabels(canvas, lineSet, false);
                }
            }

            ++index;
        }
    }

    /**
     * 将各组数据中同一下标的点依次连线
     * @param canvas
     * @param series
     */
    public void drawConnectedPaths(Canvas canvas, ArrayList<ChartSeries> series){
        // For each entry index, joins the points at that index across all series in list order.
        // The index count comes from the first series, so the others need at least as many
        // entries.
        int size = series.size();
        ArrayList<ArrayList<ChartPoint>> lists = new ArrayList<>(series.size());
        for(int i = 0; i < series.size(); ++i){
            lists.add(series.get(i).getEntries());
        }
        for(int i = 0; i < lists.get(0).size(); ++i){
            Path tempPath = new Path();
            boolean moved = false;
            for(int j = 0; j < size; ++j){
                // Points with a y of exactly 0 are left out of the connector. For example, i-th y
                // values of 40, 0, 90 in three series give one segment from the first series'
                // point straight to the third's.
                if(lists.get(j).get(i).getY() != 0.0f){
                    if(!moved){
                        moved = true;
                        tempPath.moveTo(lists.get(j).get(i).getX(),lists.get(j).get(i).getY());
                    }else{
                        tempPath.lineTo(lists.get(j).get(i).getX(),lists.get(j).get(i).getY());
                    }
                }
            }
            // Uses the base class's chartPaint at a 0.5 dp stroke; that width stays set on the
            // shared paint afterwards.
            style.chartPaint.setStrokeWidth(ReportUtil.dpToPx(0.5f));
            canvas.drawPath(tempPath, style.chartPaint);
        }
    }

    /**
     * Toggles bit 2, which decides whether drawPoints fills the circles. The bitmap and the stroke
     * outline are not affected.
     */
    public void setDrawPoint(boolean bDraw){
        if(bDraw){
            drawFlags |= 2;
        }else{
            drawFlags &= ~2;
        }
    }

    /**
     * Toggles bit 4, which drawSeries checks before drawing the lines, to add connector paths
     * across series.
     */
    public void setFlagDrawVertical(boolean bVertical){
        if(bVertical){
            drawFlags |= 4;
        }else{
            drawFlags &= ~4;
        }
    }

    /**
     * Draw all the points of the set.
     * 常规点的绘制
     * @param canvas
     *            Canvas.
     * @param set
     *            Data set.
     */
    private void drawPoints(Canvas canvas, LineSet set) {
        Bitmap bitmap = null;
        float widith = 0;
        float height = 0;

        Drawable drawable = set.getPointDrawable();

        if (null != drawable) {
            // The drawable is rasterised on every call, and its half width and height centre the
            // bitmap on the point. Integer division drops the odd pixel, so a 25 px wide bitmap is
            // offset by 12.
            bitmap = DrawableUtils.drawableToBitmap(set.getPointDrawable());
            widith = bitmap.getWidth() / 2;
            height = bitmap.getHeight() / 2;
        }

        paints.pointFillPaint.setColor(set.getPointColor());
        applyAlphaShadow(paints.pointFillPaint, set.getAlpha());
        paints.pointStrokePaint.setStrokeWidth(set.getPointStrokeWidth());
        paints.pointStrokePaint.setColor(set.getPointStrokeColor());
        applyAlphaShadow(paints.pointStrokePaint, set.getAlpha());

        Path path = new Path();
        int end = set.getEndIndex();
        for (int i = set.getStartIndex(); i < end; ++i) {
            ChartPoint point = set.getEntry(i);
            // Every point in range gets a circle, hidden ones included; only the bitmap below
            // checks hidden.
            path.addCircle(point.getX(), set.getEntry(i).getY(), set.getPointRadius(), Path.Direction.CW);

            // 配置了图片且点未隐藏时才绘制图片
            if (bitmap != null && !point.hidden) {
                canvas.drawBitmap(bitmap, point.getX() - widith, point.getY() - height,
                        paints.pointFillPaint);
            }
        }

        // All circles share one path, so each paint draws them in a single call. The stroke is
        // drawn after the fill so the outline stays on top.
        if((drawFlags&2) != 0){
            canvas.drawPath(path, paints.pointFillPaint);
        }

        if (set.isPointStroke()) {
            canvas.drawPath(path, paints.pointStrokePaint);
        }
    }

    private void drawValueLabels(Canvas canvas, LineSet set, boolean bVisible) {
        ChartPoint point;
        int end = set.getEndIndex();
        for (int i = set.getStartIndex(); i < end; ++i) {
            point = set.getEntry(i);
            if(point.hidden){
                continue;
            }
            float valueText;
            // A positive scaleRatio converts the stored value back to the displayed unit, so 1500
            // with a ratio of 1000 prints 1.5. A ratio of 0 or less prints the raw value.
            if(axisController.scaleRatio > 0){
                valueText = set.getEntry(i).getValue() / axisController.scaleRatio;// 除以当前屏幕对应的倍率
            }else{
                valueText = set.getEntry(i).getValue();
            }
            if(bVisible){
                // String concatenation prints the float, so whole values show as 12.0. Labels sit
                // 8 dp above the point, or 16 dp below it in the else branch, both shifted 4 dp
                // left.
                canvas.drawText("" + valueText,
                        set.getEntry(i).getX() - ReportUtil.dpToPx(4),
                        set.getEntry(i).getY() - ReportUtil.dpToPx(8),
                        paints.textPaint);
            }else{
                canvas.drawText("" + valueText,
                        set.getEntry(i).getX() - ReportUtil.dpToPx(4),
                        set.getEntry(i).getY() + ReportUtil.dpToPx(16),
                        paints.textPaint);
            }
        }
    }

    /**
     * Hidden points are skipped, and the line joins the visible points on either side of them.
     * start moves to the first visible point so moveTo happens there.
     */
    public void drawLinePath(Canvas canvas, LineSet set) {
        float startY = getInnerChartBottom();
        Path path = new Path();
        Path backgroundPath = new Path();// 阴影填充使用
        ChartPoint point;
        boolean bHasDrawn = false;
        int end = set.getEndIndex();
        int start = set.getStartIndex();
        int j = start;
        while(j < end){
            point = set.getEntry(j);
            if(point.hidden){
                ++j;
                continue;
            }else{
                if(!bHasDrawn){
                    start = j;
                    bHasDrawn = true;
                }
            }
            float y = set.getEntry(j).getY();
            float x = set.getEntry(j).getX();
            // 阴影时，设置区域边界值
            if (y < startY) {
                startY = y;
            }
            if (j == start) {
                path.moveTo(x, y);
                backgroundPath.moveTo(x, y);
            } else {
                path.lineTo(x, y);
                backgroundPath.lineTo(x, y);
            }
            ++j;
        }

        // 阴影填充
        if (set.isFilled() || set.isGradientFill()) {
            fillArea(canvas, backgroundPath, set, startY);
        }
        // The line is stroked after the fill so it sits on top of the area.
        canvas.drawPath(path, paints.linePaint);
    }

    /**
     * Draw a curved line.
     * None-straight lines are always drawn using bezier curves.
     *
     * @param canvas
     *      Canvas.
     * @param set
     *      Data set.
     */
    private void drawCurvedPath(Canvas canvas, LineSet set) {
        float startY = getInnerChartBottom();
        // The curve should go through all the points between first and last. Control points are
        // needed as well.
        Path path = new Path();
        // Unlike drawLinePath, this method does not skip hidden entries; the curve passes through
        // every entry in range.
        path.moveTo(set.getEntry(set.getStartIndex()).getX(),
                set.getEntry(set.getStartIndex()).getY());

        Path backgroundPath = new Path();
        backgroundPath.moveTo(set.getEntry(set.getStartIndex()).getX(),
                set.getEntry(set.getStartIndex()).getY());
        // Each pass draws one cubic segment from entry i to i+1, so the loop stops one short of
        // the end, and the last point's y is folded into startY after the loop.
        for (int i = set.getStartIndex(), end = set.getEndIndex(); i < end - 1; ++i) {

            ChartPoint point = set.getEntry(i);

            // Coordinates of the current point followed by the next point.
            float x0 = point.getX();
            float y0 = point.getY();

            // 阴影时，设置区域边界值
            if (y0 < startY) {
                startY = y0;
            }

            float x1 = set.getEntry(i + 1).getX();
            float y1 = set.getEntry(i + 1).getY();

            // Calculate the vector from the previous point to the next for start and end control
            // points. But if we are currently on the start point, we use the first point as the
            // previous one; if we are on the end point, we use the last one as the next point.

            float dx0 = x1
                    - set.getEntry(clampIndex(set.size(), i - 1)).getX();
            // Neighbours are clamped to the whole set through clampIndex, not to the start/end
            // range, so an edge segment of a partial range still bends toward the entry just
            // outside it.
            float dy0 = y1
                    - set.getEntry(clampIndex(set.size(), i - 1)).getY();
            float dx1 = set.getEntry(clampIndex(set.size(), i + 2)).getX()
                    - x0;
            float dy1 = set.getEntry(clampIndex(set.size(), i + 2)).getY()
                    - y0;

            // The controls point vector has to be converted into absolute positions. Also, the
            // strength of the slope is reduced by some arbitrary "smoothing factor".

            float factor = 4;

            // Controls lie a quarter of the neighbour-to-neighbour vector away. For x positions 0,
            // 100, 200 at i = 0, the earlier neighbour clamps to entry 0, so dx0 = 100 and
            // startControlX = 25, while dx1 = 200 and endControlX = 100 - 50 = 50.
            float startControlX = x0 + dx0 / factor;
            float startControlY = y0 + dy0 / factor;
            float endControlX = x1 - dx1 / factor;
            float endControlY = y1 - dy1 / factor;

            path.cubicTo(startControlX, startControlY,
                    endControlX, endControlY,
                    x1, y1);
            backgroundPath.cubicTo(startControlX, startControlY,
                    endControlX, endControlY,
                    x1, y1);
        }
        // The loop only checks y0, so the final entry's y is compared here to complete the
        // highest-point value.
        startY = Math.min(startY, set.getEntry(set.getEndIndex() - 1).getY());

        // 阴影填充
        if (set.isFilled() || set.isGradientFill()) {
            fillArea(canvas, backgroundPath, set, startY);
        }
        canvas.drawPath(path, paints.linePaint);
    }


    /**
     *
     * Fill the area which is between the set and the bottom fo the chart. This is fill the
     * background for area and gradient charts.
     *
     * @param canvas
     *            Canvas.
     * @param path
     *            Path to fill.
     * @param set
     *            Set the area found in.
     */
    private void fillArea(Canvas canvas, Path path, LineSet set, float top) {

        float bottom = super.getInnerChartBottom();

        // With gradient fill alone, the colour is left as set earlier and the shader supplies the
        // colour instead.
        if (set.isFilled()) {
            paints.areaPaint.setColor(set.getFillColor());
        }

        // Alpha is applied after the colour, so the set's alpha replaces any alpha in the fill
        // colour; an alpha of 0.4 gives 102.
        paints.areaPaint.setAlpha((int) (set.getAlpha() * 255));

        if (set.isGradientFill()) {
            // The gradient runs vertically from the highest drawn point to the chart bottom at a
            // fixed x. The colour and position arrays go straight to LinearGradient, so when
            // positions are given their lengths must match.
            paints.areaPaint.setShader(new LinearGradient(
                    super.getInnerChartLeft(), top,
                    super.getInnerChartLeft(), bottom,
                    set.getGradientColors(),
                    set.getGradientPositions(),
                    Shader.TileMode.MIRROR));
        } else {
            paints.areaPaint.setShader(null);
        }

        // Closes the caller's path by dropping to the bottom under the last entry of the range,
        // running back under the first entry, and closing to the start.
        path.lineTo(set.getEntry(set.getEndIndex() - 1).getX(), bottom);
        path.lineTo(set.getEntry(set.getStartIndex()).getX(), bottom);
        path.close();

        canvas.drawPath(path, paints.areaPaint);
    }

    private void applyAlphaShadow(Paint paint, float alpha) {
        // The paint takes the set's alpha scaled to 0–255, and the shadow uses that alpha capped
        // at the configured shadow alpha. With a shadow alpha of 128, a set alpha of 1.0 (255)
        // gives a 128 shadow and 0.3 (76) gives 76.
        int newAlpha = (int) (alpha * 255);

        paint.setAlpha(newAlpha);
        newAlpha = newAlpha >= paints.shadowAlpha ? paints.shadowAlpha : newAlpha;
        paint.setShadowLayer(paints.shadowRadius, paints.shadowDx, paints.shadowDy,
                Color.argb(newAlpha, paints.shadowRed, paints.shadowGreen, paints.shadowBlue));
    }

    /**
     * 给当前chartViewEx设置数值文字的画笔
     * @param paint
     */
    public void setDrawTextPaint(Paint paint){
        // drawValueLabels draws with the paint passed here.
        if(null != paints){
            paints.setTextPaint(paint);
        }
    }

    @Override
    protected void drawOverlays(Canvas canvas) {
        // Each band spans the full inner chart width between the positions of its value pair. The
        // alpha of the caller's paint object is set to 100 of 255.
        if (overlayPaints == null || overlayPaints.length <= 0) return;
        for (int k = 0; k < overlayPaints.length; ++k) {
            if(overlayRanges != null && overlayRanges.length > 0) {
                float top = axisController.valueToPosition(0, overlayRanges[k * 2]);
                float bottom = axisController.valueToPosition(0, overlayRanges[k * 2 + 1]);
                overlayPaints[k].setAlpha(100);
                canvas.drawRect(getInnerChartLeft(), bottom, getInnerChartRight(), top, overlayPaints[k]);
            }
        }
    }

    /**
     * Pins an index into 0..size-1, so with size 12, -1 maps to 0 and 13 maps to 11.
     */
    private static int clampIndex(int size, int index) {
        if (index > (size - 1)) return size - 1;
        else if (index < 0) return 0;
        else return index;
    }
}
