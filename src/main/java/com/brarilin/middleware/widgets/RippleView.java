/*
 * Draws an endless ripple of concentric circles that fade as they grow. Two parallel string lists
 * hold each ring's alpha and growth. Each onDraw draws every ring, grows it by 1 pixel and lowers
 * its alpha by 1, starts a new ring and drops the oldest on set conditions, then invalidates
 * itself to schedule the next frame.
 */
package com.brarilin.middleware.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarilin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RippleView extends View {

    public static final String TAG = RippleView.class.getSimpleName();
    private int rippleColor = 0xffA2D738;
    /**
     * When false, rings are still drawn but never advance, and no ring is added or removed.
     */
    private boolean animating = true;

    private Paint paint;
    /**
     * Stays 0 until setRadius is called. Each ring's drawn radius is baseRadius plus its growth.
     */
    private int baseRadius;

    /**
     * Parallel lists: index i in both describes one ring, so entries must be added and removed
     * together. Values are decimal strings, parsed on every frame.
     */
    private List<String> alphas = new ArrayList<String>();
    private List<String> sizes = new ArrayList<String>();

    private int centerX;

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        paint = new Paint();
        // 设置颜色
        paint.setColor(rippleColor);

        // Starts with one opaque ring of size 0, so sizes is never empty when onDraw reads its
        // last entry.
        alphas.add("255");
        sizes.add("0");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.TRANSPARENT);

        // Half the width; this is the largest radius any ring is drawn with.
        centerX = getWidth()/2;

        for(int index = 0; index < alphas.size(); index++){
            int alphaTemp = Integer.parseInt(alphas.get(index));
            int sizeTemp = Integer.parseInt(sizes.get(index));
            paint.setAlpha(alphaTemp);

            // 使用画布画出一个圆
            if(baseRadius + sizeTemp < centerX) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, baseRadius + sizeTemp, paint);
            }
            else {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, centerX, paint);
            }

            // A ring stops changing once its alpha reaches 0 or its growth reaches centerX.
            if(animating && alphaTemp > 0 && sizeTemp < centerX) {
                alphas.set(index, (alphaTemp - 1) + "");
                sizes.set(index, (sizeTemp + 1) + "");
            }
        }

        // Adds a ring when the newest one has grown exactly centerX/5. For example, width 200
        // gives centerX 100, so a new ring starts every 20 frames.
        if(animating
                && Integer.parseInt(sizes.get(sizes.size() - 1)) == (centerX/5)){
            alphas.add("255");
            sizes.add("0");
        }
        // Caps the list at 10 rings by dropping the oldest, leaving 9.
        if(animating
                && sizes.size() == 10){
            sizes.remove(0);
            alphas.remove(0);
        }

        // 持续刷新界面
        invalidate();
    }

    public void setRadius(int radius) {
        // The stored base is the given radius minus 2dp.
        this.baseRadius = radius - ToastUtil.dpToPx(2);
    }

    /**
     * paint already exists after any constructor, so the new colour applies on the next frame.
     */
    public void setmCircleColor(int mCircleColor) {
        this.rippleColor = mCircleColor;
        // 设置颜色
        if(paint != null){
            paint.setColor(mCircleColor);
        }
    }
}
