/*
 * Draws a daily step-count line chart in a custom View from one of two bean lists: setData and
 * setPriseData store a list, set priseMode and call computePoints. computePoints maps every entry
 * to a TapPointData pixel position with a top label (the step count) and a bottom label (the date
 * text after its first five characters). onLayout records the view size and recomputes those
 * points. onDraw paints dashed grid lines, the side margin fills, the baseline and then the line,
 * fill, labels and markers from the shared points list. A touch listener hit-tests taps against
 * that list, moves the highlighted lastPoint and notifies an optional OnTapPointListener.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.enterprise.MyMotionEntity;
import com.oblalix.jjk.entity.enterprise.PersonPriseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NewChartView extends View {
    /**
     * 点集合
     */
    private List<MyMotionEntity.JjkResultBean.StepDataBean> stepData = new ArrayList<MyMotionEntity.JjkResultBean.StepDataBean>();
    /**
     * Entries used while priseMode is true; stepData is used otherwise, and computePoints reads
     * only the list for the current mode.
     */
    private List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> prizeData = new ArrayList<PersonPriseEntity.JjkResultBean.EveryDayStepListBean>();
    /**
     * Pixel positions built by computePoints and read by drawChart and findPointAt; the list is
     * cleared and refilled in place.
     */
    private List<TapPointData> points = new ArrayList<TapPointData>();
    private boolean priseMode;
    /**
     * Set only in onLayout, so both stay 0 until the first layout; points computed by an earlier
     * setData call use a zero-size area until onLayout recomputes them.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;


    /**
     * 最大值
     */
    private int yMaxValue = 0;

    /**
     * 最小值
     */
    private int yMinValue = 0;

    /**
     * 左侧边距
     */
    private int chartLeftPadding = 30;

    /**
     * 顶部边距
     */
    private int chartTopPadding = 30;

    /**
     * 右侧边距
     */
    private int chartRightPadding = 30;

    /**
     * 底部边距
     */
    private int chartBottomPadding = 10;


    /**
     * X坐标值文本宽度
     */
    private int xTextWidth = 80;

    /**
     * Y坐标值文本宽度
     */
    private int yTextWidth = 0;


    /**
     * Together with labelOffset, reserves room between the top padding and the highest point,
     * where drawChart places that point's label; computePoints and the grid step both subtract it.
     */
    private int yOffset = 20;

    /**
     * 背景颜色
     */
    private int backColor = Color.WHITE;


    /**
     * 坐标轴颜色
     */
    private int axesLineColor = Color.GRAY;

    /**
     * 网格线颜色
     */
    private int gridLineColor = Color.GRAY;

    /**
     * 曲线颜色
     */
    private int chartLineColor = Color.GRAY;


    /**
     * 坐标点颜色
     */
    private int pointColor = Color.GRAY;

    /**
     * 阴影颜色
     */
    private int shapeColor = Color.BLACK;
    /**
     * Color of the line, the points and the top labels; it is loaded from resources in the
     * constructor and has no setter.
     */
    private int primaryColor;


    /**
     * 强调色
     */
    private int accentColor = Color.YELLOW;

    /**
     * x步长
     */
    private int xStep;

    /**
     * 坐标点自定义图片
     */
    private Bitmap pointBitmap = null;


    /**
     * Divides the usable width in computePoints, so points are xStep pixels apart; findPointAt
     * also uses it to bound how many points are hit-tested.
     */
    private int xDivisions = 7;//X轴显示最大个数

    private int gridLineCount = 2;//网格线数量

    /**
     * Set in onLayout to the usable chart height divided by gridLineCount, so the top grid line
     * lands at the height of the maximum value.
     */
    private int gridStep;//网格Y轴增长步长

    /**
     * Not reassigned in this class, so hit-testing starts at the first point.
     */
    private int scrollStartIndex = 0;//滚动开始索引
    /**
     * 上部字体大小
     */
    private int topTextSize = 30;

    /**
     * 左边字体大小
     */
    private int leftTextSize = 50;

    /**
     * 下部字体大小
     */
    private int bottomTextSize = 30;

    /**
     * 框图边线大小
     */
    private int chartFrameLineSize = 1;

    /**
     * 网格线大小
     */
    private int gridLineSize = 1;

    /**
     * 线条大小
     */
    private int chartLineSize = 2;

    /**
     * 圆点大小
     */
    private int pointSize = 10;

    /**
     * 阴影亮度
     */
    private int shapeAlpha = 5;

    /**
     * 显示阴影
     */
    private boolean shapeShow = true;

    /**
     * 滚动支持
     */
    private boolean enableScroll = false;

    /**
     * 点击支持
     */
    private boolean tapEnabled = false;

    /**
     * 边缘裁剪支持
     */
    private boolean clipEnabled = true;

    /**
     * 点击时的高亮色
     */
    private int highlightColor = Color.parseColor("#FFC000");


    private OnTapPointListener tapListener;

    public NewChartView(Context context) {
        this(context, null);
    }

    public NewChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    /**
     * All constructors end here; the touch listener is installed and four colors are read from
     * resources, replacing the field defaults.
     */
    public NewChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        setOnTouchListener(new TapTouchListener());

        primaryColor = context.getResources().getColor(R.color.v6_green_char);
        accentColor = context.getResources().getColor(R.color.v6_orange_f6);
        axesLineColor = context.getResources().getColor(R.color.v6_font_grey_63);
        chartLineColor = context.getResources().getColor(R.color.v6_grey_df);
    }

    /**
     * Replaces the list, switches to step mode and recomputes the points at once, which resets the
     * highlight to the last entry; a null list throws in computePoints.
     */
    public void setData(List<MyMotionEntity.JjkResultBean.StepDataBean> steps) {
        this.stepData = steps;
        priseMode = false;
        computePoints();
        invalidate();
    }

    public void setPriseData(List<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> steps) {
        this.prizeData = steps;
        priseMode = true;
        computePoints();
        invalidate();
    }

    public List<MyMotionEntity.JjkResultBean.StepDataBean> getData() {
        return stepData;
    }

    public void setYMaxValue(int yMaxValue) {
        this.yMaxValue = yMaxValue;
    }

    public void setYMinValue(int yMinValue) {
        this.yMinValue = yMinValue;
    }

    /**
     * Padding and text-width setters only store the value; positions change at the next
     * computePoints or changed onLayout, and a redraw needs an explicit invalidate.
     */
    public void setChartLeftPadding(int chartLeftPadding) {
        this.chartLeftPadding = chartLeftPadding;
    }

    public void setChartTopPadding(int chartTopPadding) {
        this.chartTopPadding = chartTopPadding;
    }

    public void setChartRightPadding(int chartRightPadding) {
        this.chartRightPadding = chartRightPadding;
    }

    public void setChartBottomPadding(int chartBottomPadding) {
        this.chartBottomPadding = chartBottomPadding;
    }

    public void setxTextWidth(int xTextWidth) {
        this.xTextWidth = xTextWidth;
    }

    public void setyTextWidth(int yTextWidth) {
        this.yTextWidth = yTextWidth;
    }

    public int getTopTextSize() {
        return topTextSize;
    }

    public void setTopTextSize(int topTextSize) {
        this.topTextSize = topTextSize;
    }

    public int getLeftTextSize() {
        return leftTextSize;
    }

    public void setLeftTextSize(int leftTextSize) {
        this.leftTextSize = leftTextSize;
    }

    public int getBottomTextSize() {
        return bottomTextSize;
    }

    public void setBottomTextSize(int bottomTextSize) {
        this.bottomTextSize = bottomTextSize;
    }

    public void setChartFrameLineSize(int frameLineSize) {
        this.chartFrameLineSize = frameLineSize;
    }

    public void setGridLineSize(int gridLineSize) {
        this.gridLineSize = gridLineSize;
    }

    public void setChartLineSize(int chartLineSize) {
        this.chartLineSize = chartLineSize;
    }

    public void setPointSize(int pointSize) {
        this.pointSize = pointSize;
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public void setShapeAlpha(int shapeAlpha) {
        this.shapeAlpha = shapeAlpha;
    }

    /**
     * Color and style setters are read on every onDraw, so they take effect at the next redraw.
     */
    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setAxesLineColor(int axesLineColor) {
        this.axesLineColor = axesLineColor;
    }

    public void setGridLineColor(int gridLineColor) {
        this.gridLineColor = gridLineColor;
    }

    public void setChartLineColor(int chartLineColor) {
        this.chartLineColor = chartLineColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public void setShapeColor(int shapeColor) {
        this.shapeColor = shapeColor;
    }

    public void setPointBitmap(Bitmap pointBitmap) {
        this.pointBitmap = pointBitmap;
    }

    public void setShapeShow(boolean shapeShow) {
        this.shapeShow = shapeShow;
    }

    private Paint axisPaint;//坐标轴执行画笔

    /**
     * Order matters: the grid goes first so everything later paints over it, and the data line,
     * fill, labels and markers come last so they stay on top. prepareYLabelPaint only builds a
     * Paint and draws nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //绘制网格线
        drawGridLines(canvas);
        //绘制背景
        drawBackground(canvas);
        //绘制X坐标轴
        drawAxisLine(canvas);
        //绘制Y轴坐标值画笔准备
        prepareYLabelPaint(canvas);
        //绘制图表
        drawChart(canvas);

        super.onDraw(canvas);
    }

    /**
     * 绘制坐标轴
     */
    private void drawAxisLine(Canvas canvas) {
        axisPaint = new Paint();
        axisPaint.setColor(chartLineColor);
        axisPaint.setAntiAlias(true);
        axisPaint.setStyle(Style.FILL_AND_STROKE);
        axisPaint.setStrokeWidth(chartFrameLineSize);

        // The baseline sits xTextWidth plus the bottom padding above the view bottom, leaving that
        // band for the date labels; in a 600 px tall view with the defaults it is at y = 600 - 10
        // - 80 = 510, the same y a zero step count maps to.
        canvas.drawLine(chartLeftPadding + yTextWidth, viewHeight - chartBottomPadding - xTextWidth,
                viewWidth - chartRightPadding, viewHeight - chartBottomPadding - xTextWidth, axisPaint);
    }

    /**
     * 绘制背景
     */
    private void drawBackground(Canvas canvas) {
        Paint paint = new Paint();
        paint.setColor(backColor);
        paint.setStyle(Style.FILL);

        //background
        canvas.drawRect(0, 0, chartLeftPadding + yTextWidth, viewHeight - chartBottomPadding, paint);
        canvas.drawRect(viewWidth - chartRightPadding, 0, viewWidth, viewHeight - chartBottomPadding, paint);
    }

    /**
     * 绘制图表
     */
    private void drawChart(Canvas canvas) {
        // Each point except the last draws the segment to its successor and, if shapeShow is set,
        // a filled band down to the baseline. Every point then gets its date label, a circle or a
        // centered bitmap, and its step-count label. The highlighted lastPoint is drawn last in
        // accentColor, so it covers the normal marker.
        Paint linePaint = new Paint();
        linePaint.setColor(primaryColor);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Style.STROKE);
        linePaint.setStrokeWidth(chartLineSize);

        Paint gridPaint = new Paint();
        gridPaint.setColor(gridLineColor);
        gridPaint.setAntiAlias(true);
        gridPaint.setStyle(Style.STROKE);
        gridPaint.setStrokeWidth(gridLineSize);

        Paint topText = new Paint();
        topText.setColor(primaryColor);
        topText.setAntiAlias(true);
        topText.setSubpixelText(true);
        topText.setTypeface(Typeface.MONOSPACE);
        topText.setTextSize(topTextSize);
        topText.setTextAlign(Align.CENTER);

        Paint bottomText = new Paint();
        bottomText.setColor(axesLineColor);
        bottomText.setAntiAlias(true);
        bottomText.setSubpixelText(true);
        bottomText.setTypeface(Typeface.MONOSPACE);
        bottomText.setTextSize(bottomTextSize);
        bottomText.setTextAlign(Align.CENTER);

        Paint point = new Paint();
        point.setColor(primaryColor);
        point.setAntiAlias(true);
        point.setStyle(Style.FILL);

        // highlightPaint is a field, but it is rebuilt on every draw before use.
        highlightPaint = new Paint();
        highlightPaint.setColor(accentColor);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Style.FILL);

        Paint shapePaint = new Paint();
        shapePaint.setStyle(Style.FILL);
        shapePaint.setColor(shapeColor);
        // setAlpha after setColor replaces the color's alpha, so with the default 5 of 255 the
        // fill is nearly transparent.
        shapePaint.setAlpha(shapeAlpha);

        if (points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                if (i < points.size() - 1) {
                    canvas.drawLine(points.get(i).x, points.get(i).y, points.get(i + 1).x, points.get(i + 1).y, linePaint);
                    if (shapeShow) {
                        Path path = new Path();
                        path.moveTo(points.get(i).x, viewHeight - chartBottomPadding - xTextWidth);
                        // The top edge is offset by half the line width (integer division, 1 px
                        // for width 2), so the fill's upper edge sits inside the stroke.
                        path.lineTo(points.get(i).x, points.get(i).y + (chartLineSize / 2));
                        path.lineTo(points.get(i + 1).x, points.get(i + 1).y + (chartLineSize / 2));
                        path.lineTo(points.get(i + 1).x, viewHeight - chartBottomPadding - xTextWidth);

                        canvas.drawPath(path, shapePaint);
                    }
                }

                if (!TextUtils.isEmpty(points.get(i).getXText())) {
                    // Each date label is shrunk to fit xStep minus 10 px, so neighbouring labels
                    // keep a gap; the same Paint is resized for every label.
                    fitTextSize(bottomText, xStep - 10, points.get(i).getXText());
                    canvas.drawText(points.get(i).getXText(), points.get(i).x, viewHeight - chartBottomPadding - (xTextWidth / 2), bottomText);
                }

                if (pointBitmap == null) {
                    canvas.drawCircle(points.get(i).x, points.get(i).y, pointSize, point);

                    if (!TextUtils.isEmpty(points.get(i).getTopText())) {
                        // The label clears the circle by its diameter plus 10 px; with pointSize
                        // 10 it sits 30 px above the point center.
                        canvas.drawText(points.get(i).getTopText(), points.get(i).x, points.get(i).y - pointSize * 2 - 10, topText);
                    }
                } else {
                    Matrix mx = new Matrix();
                    // Translating by half the bitmap size centers the image on the point.
                    mx.setTranslate(points.get(i).x - pointBitmap.getWidth() / 2f, points.get(i).y - pointBitmap.getHeight() / 2f);
                    canvas.drawBitmap(pointBitmap, mx, point);

                    if (!TextUtils.isEmpty(points.get(i).getTopText())) {
                        canvas.drawText(points.get(i).getTopText(), points.get(i).x, points.get(i).y - pointBitmap.getHeight() / 2f - 10, topText);
                    }
                }
            }
        }
        if (lastPoint != null) {
            canvas.drawCircle(lastPoint.x, lastPoint.y, pointSize, highlightPaint);
        }
    }

    /**
     * Measures the text at 48 px and scales linearly to the size that would make it maxWidth wide,
     * then caps the result at bottomTextSize. For example, text 120 px wide at 48 px with maxWidth
     * 90 gives 48 * 90 / 120 = 36, so bottomTextSize 30 is used; text 240 px wide gives 18.
     */
    private void fitTextSize(Paint textPaint, float maxWidth, String text) {
        final float testTextSize = 48f;//迭代测量的字体大小
        textPaint.setTextSize(testTextSize);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float desiredTextSize = testTextSize * maxWidth / bounds.width();

        if (bottomTextSize > desiredTextSize) {
            textPaint.setTextSize(desiredTextSize);
        } else {
            textPaint.setTextSize(bottomTextSize);
        }
    }

    /**
     * 绘制Y坐标轴画笔
     */
    private void prepareYLabelPaint(Canvas canvas) {
        // Builds a right-aligned label paint from axesLineColor and leftTextSize.
        Paint yPaint = new Paint();
        yPaint.setColor(axesLineColor);
        yPaint.setAntiAlias(true);
        yPaint.setSubpixelText(true);
        yPaint.setTypeface(Typeface.MONOSPACE);
        yPaint.setTextSize(leftTextSize);
        yPaint.setTextAlign(Align.RIGHT);
    }

    /**
     * 绘制网格线
     */
    private void drawGridLines(Canvas canvas) {
        // Draws gridLineCount dashed lines (10 px dash, 20 px gap) spaced gridStep upward from the
        // baseline; with gridStep 220 and the baseline at 510 they fall at 290 and 70.
        for (int i = 1; i <= gridLineCount; i++) {
            PathEffect pathEffect = new DashPathEffect(new float[]{10, 20}, 0);
            Paint mGridPaint = new Paint();
            mGridPaint.reset();
            mGridPaint.setStyle(Style.STROKE);
            mGridPaint.setStrokeWidth(gridLineSize);
            mGridPaint.setColor(gridLineColor);
            mGridPaint.setAntiAlias(true);
            mGridPaint.setPathEffect(pathEffect);

            Path path = new Path();
            path.moveTo(chartLeftPadding + yTextWidth, viewHeight - chartBottomPadding - xTextWidth - gridStep * i);
            path.lineTo(viewWidth - chartRightPadding, viewHeight - chartBottomPadding - xTextWidth - gridStep * i);
            canvas.drawPath(path, mGridPaint);
        }
    }

    /**
     * Maps each value linearly between the baseline (zero) and the top of the plot area (the list
     * maximum). For a 760 x 600 view with the defaults, chartHeight = 600 - 30 - 10 - 80 - 20 - 20
     * = 440 and xStep = (760 - 30 - 30 - 0) / 7 = 100. A value equal to the maximum then lands at
     * y = 30 + 20 + 20 = 70 and zero at 70 + 440 = 510, and the points sit at x = 90, 190, 290 and
     * so on.
     */
    private void computePoints() {
        points.clear();
        // Clearing lastPoint first means an empty list leaves no highlight; otherwise the last
        // entry becomes the highlighted point.
        lastPoint = null;
        int chartHeight = viewHeight - chartTopPadding - chartBottomPadding - xTextWidth - yOffset - labelOffset;
        xStep = (viewWidth - chartLeftPadding - chartRightPadding - yTextWidth) / (xDivisions);//计算x轴偏移量

        TapPointData p;
        float y;
        int x;
        //RightMotionView
        if (priseMode) {
            final float pmaxStepValue = getPriseMaxStepNum();
            for (int i = 0; i < prizeData.size(); i++) {
                y = chartTopPadding + yOffset + labelOffset + (1 - (Float.parseFloat(String.valueOf(prizeData.get(i).getStepNumber())) / pmaxStepValue)) * chartHeight;
                // The fixed 60 px places the first point that far inside the plot's left edge, and
                // every later point shifts with it.
                x = chartLeftPadding + yTextWidth + xStep * i + 60;
                p = new TapPointData(x, y, prizeData.get(i));
                p.setTopText(prizeData.get(i).getStepNumber() + "");
                // substring(5) keeps the date text after its first five characters; a shorter
                // string throws StringIndexOutOfBoundsException and stops the computation.
                p.setXText(prizeData.get(i).getCreateDate().substring(5));
                if (i == prizeData.size() - 1) {
                    lastPoint = p;
                }
                points.add(p);
            }
        } else {
            final float maxStepValue = getMaxStepNum();
            for (int i = 0; i < stepData.size(); i++) {
                y = chartTopPadding + yOffset + labelOffset + (1 - (Float.parseFloat(String.valueOf(stepData.get(i).getStepNumber())) / maxStepValue)) * chartHeight;
                x = chartLeftPadding + yTextWidth + xStep * i + 60;
                p = new TapPointData(x, y, stepData.get(i));
                p.setTopText(stepData.get(i).getStepNumber() + "");
                p.setXText(stepData.get(i).getCreateDate().substring(5));
                if (i == stepData.size() - 1) {
                    lastPoint = p;
                }
                points.add(p);
            }
        }

    }

    /**
     * Returns the largest step count as the scale divisor. An all-zero list yields 200 instead of
     * 0, which avoids 0 / 0 giving NaN for every y and puts every point on the baseline. An empty
     * list yields 5000, which no point uses. The user id tie-break does not change the returned
     * value.
     */
    private float getMaxStepNum() {
        float maxStepValue;
        if (stepData.size() > 0) {
            Comparator<MyMotionEntity.JjkResultBean.StepDataBean> compar = new Comparator<MyMotionEntity.JjkResultBean.StepDataBean>() {
                @Override
                public int compare(MyMotionEntity.JjkResultBean.StepDataBean lhs, MyMotionEntity.JjkResultBean.StepDataBean rhs) {
                    return compareSteps(lhs, rhs);
                }

                public int compareSteps(MyMotionEntity.JjkResultBean.StepDataBean lhs, MyMotionEntity.JjkResultBean.StepDataBean rhs) {
                    if (lhs.getStepNumber() != rhs.getStepNumber()) {
                        return lhs.getStepNumber() - rhs.getStepNumber();
                    }
                    return lhs.getUserId() - rhs.getUserId();
                }
            };
            maxStepValue = Collections.max(stepData, compar).getStepNumber();
            if (maxStepValue == 0f) {
                maxStepValue = 200;
            }
        } else {
            maxStepValue = 5000;
        }
        return maxStepValue;
    }

    /**
     * Same rule as getMaxStepNum, applied to the prize list, with ties broken by id.
     */
    private float getPriseMaxStepNum() {
        float maxStepValue;
        if (prizeData.size() > 0) {
            Comparator<PersonPriseEntity.JjkResultBean.EveryDayStepListBean> compar = new Comparator<PersonPriseEntity.JjkResultBean.EveryDayStepListBean>() {
                @Override
                public int compare(PersonPriseEntity.JjkResultBean.EveryDayStepListBean lhs, PersonPriseEntity.JjkResultBean.EveryDayStepListBean rhs) {
                    return (comparePriseBeans(lhs, rhs));
                }

                public int comparePriseBeans(PersonPriseEntity.JjkResultBean.EveryDayStepListBean lhs, PersonPriseEntity.JjkResultBean.EveryDayStepListBean rhs) {
                    if (lhs.getStepNumber() != rhs.getStepNumber()) {
                        return lhs.getStepNumber() - rhs.getStepNumber();
                    }
                    return lhs.getId() - rhs.getId();
                }
            };
            maxStepValue = Collections.max(prizeData, compar).getStepNumber();
            if (maxStepValue == 0f) {
                maxStepValue = 200;
            }
        } else {
            maxStepValue = 5000;
        }
        return maxStepValue;
    }

    /**
     * Only a changed layout updates the size, the grid step and the points, so data set before the
     * first layout gets its positions here. gridStep uses the same height as chartHeight in
     * computePoints, split into gridLineCount parts.
     */
    @Override
    protected void onLayout(boolean v, int left, int top, int right, int bottom) {
        if (v) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            gridStep = ((viewHeight - chartTopPadding - chartBottomPadding - yOffset - xTextWidth - labelOffset) / gridLineCount);
            computePoints();
        }
        super.onLayout(v, left, top, right, bottom);
    }

    private Context context;

    private Paint highlightPaint;

    /**
     * Point drawn with the accent highlight; each computePoints resets it to the last entry, and a
     * tap replaces it with the tapped point.
     */
    private TapPointData lastPoint;

    /**
     * Pixel position plus its source entry; exactly one of stepBean and prizeBean is set,
     * depending on the constructor used, and the other stays null.
     */
    public static class TapPointData {
        public int x;
        public float y;
        private MyMotionEntity.JjkResultBean.StepDataBean stepBean;
        private PersonPriseEntity.JjkResultBean.EveryDayStepListBean prizeBean;

        public MyMotionEntity.JjkResultBean.StepDataBean getStepBean() {
            return this.stepBean;
        }

        public PersonPriseEntity.JjkResultBean.EveryDayStepListBean getPriseBean() {
            return this.prizeBean;
        }

        /*
       * PersonPriseEntity.JjkResultBean.EveryDayStepListBean
       */
        public TapPointData(int x, float y, PersonPriseEntity.JjkResultBean.EveryDayStepListBean prizeBean) {
            this.x = x;
            this.y = y;
            this.prizeBean = prizeBean;
        }

        /*
       * MyMotionEntity.JjkResultBean.StepDataBean
       */
        public TapPointData(int x, float y, MyMotionEntity.JjkResultBean.StepDataBean stepBean) {
            this.x = x;
            this.y = y;
            this.stepBean = stepBean;
        }

        private String topText;//顶部文字
        private String xText;//下方文字

        public String getTopText() {
            return topText;
        }

        public void setTopText(String topText) {
            this.topText = topText;
        }

        public String getXText() {
            return xText;
        }

        public void setXText(String xText) {
            this.xText = xText;
        }

        @Override
        public String toString() {
            return "ChartAxes [X=" + x + ", Y=" + y + ", topText=" + topText + ", xText=" + xText + "]";
        }
    }

    public interface OnTapPointListener {
        void onPointTap(TapPointData point);
    }

    /**
     * Consumes every event. ACTION_DOWN records the position, and ACTION_UP counts as a tap only
     * when it lands at exactly that position and hits a point. A tap notifies the listener, moves
     * the highlight and redraws; any movement between down and up, even one pixel, cancels it.
     */
    class TapTouchListener implements OnTouchListener {
        private float startX, startY;
        private float downX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The hit test runs on every event, but only ACTION_UP uses the result.
            TapPointData point = findPointAt(event.getX(), event.getY());
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    downX = event.getX();
                    break;
                case MotionEvent.ACTION_UP:
                    if ((point != null) && (startX == event.getX()) && (startY == event.getY())) {
                        if (tapListener != null) {
                            tapListener.onPointTap(point);
                        }
                        lastPoint = point;
                        invalidate();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Checks a 160 px square centered on each point, from scrollStartIndex up to xDivisions + 3
     * points later or the end of the list. Where boxes overlap, the later point wins because each
     * match overwrites the previous one. With the defaults only indices 0 to 9 can be tapped.
     */
    private TapPointData findPointAt(float x, float y) {
        TapPointData point = null;
        int maxIndex = scrollStartIndex + xDivisions + 3;//再点击x轴下文字也可弹出
        int pointIndex = maxIndex > points.size() ? points.size() : maxIndex;

        for (int i = scrollStartIndex; i < pointIndex; i++) {
            point = (x > points.get(i).x - 80 && x < points.get(i).x + 80)
                    && (y > points.get(i).y - 80 && y < points.get(i).y + 80) ? points.get(i) : point;
        }
        return point;
    }

    /**
     * The listener is called before the highlight moves to the tapped point.
     */
    public void setOnTapPointListener(OnTapPointListener tapListener) {
        this.tapListener = tapListener;
    }

    int labelOffset = 20;
}
