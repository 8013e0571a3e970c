/*
 * Draws a single dashed line in gray_eb, 4 dp thick, with 10 px dashes and gaps. The line runs
 * along the top edge across the full width when the view is no taller than it is wide, and
 * otherwise down the left edge across the full height.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ReportUtil;

/**
 * 绘制虚线：宽不小于高时绘制水平虚线，否则绘制竖直虚线
 */

public class DashedLineView extends View {

    /**
     * The paint, path and effect are created once in initPaint and reused on every draw.
     */
    private Paint dashPaint;
    private Path dashPath;
    private PathEffect dashEffect;

    public DashedLineView(Context context) {
        super(context);
        initPaint(context);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context mContext){

        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(ReportUtil.dpToPx(4));
        dashPaint.setColor(mContext.getResources().getColor(R.color.gray_eb));

        dashPath = new Path();
        // Ten pixels on, ten off, starting at phase 0.
        dashEffect = new DashPathEffect(new float[]{10,10},0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        dashPaint.setPathEffect(dashEffect);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Reset on every draw so the path holds only this frame's line instead of piling up
        // segments.
        dashPath.reset();
        // A square view counts as horizontal, so a 50 by 50 view draws across the top.
        if(height <= width){
            dashPath.moveTo(0,0);
            dashPath.lineTo(width,0);
            canvas.drawPath(dashPath,dashPaint);
        }else{
            dashPath.moveTo(0,0);
            dashPath.lineTo(0,height);
            canvas.drawPath(dashPath,dashPaint);
        }
    }
}
