/*
 * Draws a circular progress indicator. Colours, widths, max and style come from styled attributes
 * in the constructor. Each onDraw can draw an optional background circle, a centred percentage
 * with a unit character, and an arc whose sweep is progress/max of 360 degrees: a stroked ring for
 * style 0 or a filled sector for style 1. Only setProgress requests a redraw; the other setters
 * take effect on the next draw.
 */
package com.brarilin.middleware.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.brarilin.Attrs;
import com.brarilin.util.ToastUtil;

public class CircleProgressBar extends View {

    //进度
    private int progress;
    //进度条宽度
    private float roundWidth;
    //圆的背景颜色
    private int circleColor;
    //圆环进度条颜色
    private int progressColor;
    //中间字体颜色
    private int textColor;
    //中间字体的大小
    private float textSize;
    //最大进度
    private int max;
    //是否显示中间的进度
    private boolean showText;
    //圆环变化方式
    private int style;
    /**
     * Rebuilt on every onDraw around the current centre, so this initial null is never used for
     * drawing.
     */
    private SweepGradient sweepGradient = null;
    /**
     * Positions are passed as null, so the three colours are spread evenly around the sweep.
     */
    private int[] gradientColors = {0xfffd803d, 0xffffd477, 0xffadd163};
    /**
     * Pixel size of the unit character drawn after the number.
     */
    private float percentSignSize = 15;
    /**
     * Moves both text baselines up by this many pixels.
     */
    private int textOffset = ToastUtil.dpToPx( 5);
    private boolean showValue = true;
    private boolean drawCircle = false;
    /**
     * Shrinks the background circle's radius and insets the arc bounds by the same amount. This
     * keeps the two concentric.
     */
    private int gapOffset = 10;
    private boolean useGradient = true;
    /**
     * The arc stroke is roundWidth plus 4 pixels, so it is slightly wider than the background
     * ring.
     */
    private int progressStrokeExtra = 4;


    /**
     * Shared by the background ring and the text. onDraw resets its colour, stroke width and text
     * size before each use.
     */
    private Paint textPaint = new Paint();
    private Paint progressPaint = new Paint();

    public void setShowedValue(boolean value){
        showValue = value;
    }
    public void setMbDrawCircle(boolean value){
        drawCircle = value;
    }
    public void setGapOffset(int offset){
        gapOffset = offset;
    }
    public void setIsUseGradient(boolean gradient){
        useGradient = gradient;
    }

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 加载样式
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, Attrs.Styleables.CircleProgressBarStyle);
        // Styleable indices read here: 0 circle colour, 1 progress colour, 2 ring width, 3 text
        // colour, 4 text size, 5 max, 6 showText, 7 style.
        circleColor = mTypedArray.getColor(0, 0xFFFF0000);

        progressColor = mTypedArray.getColor(1, 0xFF0000FF);

        textColor = mTypedArray.getColor(3, 0xFF6FA23F);
        textSize = mTypedArray.getDimension(4, 32.0F);

        roundWidth = mTypedArray.getDimension(2, 5.0F);
        max = mTypedArray.getInteger(5, 100);
        showText = mTypedArray.getBoolean(6, true);
        style = mTypedArray.getInt(7, 0);
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Height is never read: centre serves as both x and y, so the circle is vertically centred
        // only when height equals width.
        int centre = getWidth() / 2; //获取圆心的x坐标
        // Keeps the stroke inside the view. For example, width 200 and roundWidth 10 give centre
        // 100 and radius 95, so the outer edge lands at 100.
        int radius = (int) (centre - roundWidth / 2); //圆环的半径
        textPaint.setColor(circleColor); //设置圆环的颜色
        textPaint.setStyle(Paint.Style.STROKE); //设置空心
        textPaint.setStrokeWidth(roundWidth); //设置圆环的宽度
        textPaint.setAntiAlias(true);  //消除锯齿
        if (drawCircle) {
            canvas.drawCircle(centre, centre, radius - gapOffset, textPaint); //画出圆环
        }
        textPaint.setStrokeWidth(0);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // The result is truncated: progress 1 of 3 gives 33. With max 0, setProgress has clamped
        // progress to 0, so 0f/0f is NaN and the cast gives 0. That hides the text.
        int percent = (int) (((float) progress / (float) max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
        // Measured at the full text size, before the paint switches to the smaller unit size.
        float textWidth = textPaint.measureText(String.valueOf(percent));
        //画中间的分数和单位
        if (showText && percent != 0 && style == 0 && showValue) {
            // Runs only when text is enabled, percent is non-zero, style is 0 and showValue is
            // true. The number is centred horizontally on centre.
            canvas.drawText(String.valueOf(percent),  centre - textWidth/2, centre + textSize/2 - textOffset, textPaint); //画出进度百分比
            // For the unit baseline, textSize 32 and percentSignSize 15 put it at centre + 16 -
            // textOffset - 7.5. It is drawn just right of the number's right edge.
            float q = centre + textSize/2 - textOffset - percentSignSize/2;
            textPaint.setTextSize(percentSignSize);
            canvas.drawText("分", centre + textWidth/2 , q, textPaint);
        }

        // 画圆环进度
        progressPaint.setStrokeWidth(roundWidth + progressStrokeExtra);
        progressPaint.setColor(progressColor); // 设置进度的颜色 线条宽度已经在上面设置过
        progressPaint.setAntiAlias(true);// 消除锯齿
        // Bounds are inset by gapOffset on every side, matching the background circle's radius -
        // gapOffset.
        RectF oval = new RectF(centre - radius + gapOffset, centre - radius + gapOffset, centre + radius - gapOffset, centre + radius - gapOffset); // 用于定义的圆弧的形状和大小的界限
        progressPaint.setStyle(Paint.Style.STROKE);
        sweepGradient = new SweepGradient(centre, centre, gradientColors, null);
        Matrix gradientMatrix = new Matrix();
        // A rotation of 0 leaves the gradient unrotated, so its colours start at the 3 o'clock
        // direction, the same place drawArc starts at angle 0.
        gradientMatrix.setRotate(0f, centre, centre);
        sweepGradient.setLocalMatrix(gradientMatrix);
        switch (style) {
            case 0: {
                progressPaint.setStyle(Paint.Style.STROKE);
                if(useGradient) {
                    progressPaint.setShader(sweepGradient);
                } else {
                    progressPaint.setShader(null);
                }
                // Integer sweep angle: progress 25 of 100 gives 90 degrees. max 0 draws no arc.
                if (max != 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, false, progressPaint);  //根据进度画圆弧

                break;
            }
            // Draws a filled pie slice, with useCenter set to true. It always uses the gradient,
            // whatever useGradient is set to.
            case 1: {
                progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                progressPaint.setShader(sweepGradient);
                if (progress != 0 && max != 0)
                    canvas.drawArc(oval, 0, 360 * progress / max, true, progressPaint);  //根据进度画圆弧
                break;
            }
            // Any other style value draws no progress, only the optional circle and text.
            default:
                break;
        }
    }

    public synchronized int getMax() {
        return max;
    }


    /**
     * Accepts 0. Neither clamps the current progress nor redraws.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }


    public synchronized int getProgress() {
        return progress;
    }


    /**
     * Negative values throw. Values above max are clamped: with max 100, setProgress(150) stores
     * 100. postInvalidate lets this be called off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("sProgress not less than 0");
        }
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    // 圆环颜色
    public int getCricleColor() {
        return circleColor;
    }
    // 进度的颜色
    public int getCricleProgressColor() {
        return progressColor;
    }

    public int getTextColor() {
        return textColor;
    }
    /**
     * These setters do not redraw, so a change appears only on the next onDraw.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
    public float getTextSize() {
        return textSize;
    }
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
    public float getRoundWidth() {
        return roundWidth;
    }
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }
    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
    }

}
