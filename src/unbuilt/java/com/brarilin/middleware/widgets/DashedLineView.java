/*
 * Draws a single dashed stroke along the view's top edge or left edge, whichever runs along the
 * longer side. The paint, path and 10px-on/10px-off dash effect are built once in initView and
 * reused by every onDraw.
 */
package com.brarilin.middleware.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.brarilin.R;
import com.brarilin.middleware.utils.LoadingUtils;

public class DashedLineView extends View {

    private Paint linePaint;
    private Path linePath;
    private PathEffect dashEffect;

    public DashedLineView(Context context) {
        super(context);
        initView(context);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors come here, so the paint is always ready before the first onDraw. The
     * stroke is 4dp wide and uses the dividing_line_normal color.
     */
    private void initView(Context context) {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE); //绘制空心
        linePaint.setStrokeWidth(LoadingUtils.dpToPx(4)); //设置画笔宽度
        linePaint.setColor(context.getResources().getColor(R.color.dividing_line_normal)); //设置画笔颜色
        linePath = new Path();
        dashEffect = new DashPathEffect(new float[]{10, 10}, 0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setPathEffect(dashEffect); //添加画笔圆弧（圆角矩形，虚线等）
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // A square view counts as horizontal: a 300x2 view draws from (0,0) to (300,0), while a
        // 2x300 view draws down to (0,300).
        if(height <= width){ //画水平直线
            linePath.moveTo(0, 0);
            linePath.lineTo(width, 0);
            canvas.drawPath(linePath, linePaint);
        }else{ //画垂直直线
            linePath.moveTo(0, 0);
            linePath.lineTo(0, height);
            canvas.drawPath(linePath, linePaint);
        }
    }
}
