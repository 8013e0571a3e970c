/*
 * Spinning indicator view that rotates one drawable around its center and keeps redrawing itself
 * while a drawable is set. initAttrs reads the drawable's resource id from a styled attribute. The
 * drawable itself is loaded only when AnimHelper calls refreshDrawable; updateBounds then centers
 * it and applyTint colors it. Every constructor runs initAttrs, so animHelper exists before
 * onAttachedToWindow starts it.
 */
package com.brarilin.ui.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.brarilin.R;

public class Spinner extends View implements AnimHelper.Callback {

    private int drawableResId = 0;
    private Drawable drawable;
    private long lastRedrawTime;
    private ColorStateList tintList;

    private AnimHelper animHelper;

    public Spinner(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBounds();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            long time = SystemClock.uptimeMillis();
            // The angle grows by one degree per 3 ms of uptime and wraps at 360, a full turn every
            // 1080 ms. Example: uptime 3000 gives 1000 % 360 = 280, drawn as -280, so the turn
            // runs counterclockwise.
            long degrees = time / 3 % 360;

            canvas.save();
            canvas.translate(width / 2f, height / 2f);
            canvas.rotate(-degrees);
            drawable.draw(canvas);
            canvas.restore();

            // Schedules the next frame at most once per 50 ms, so draws within that window don't
            // pile up extra invalidations.
            if (SystemClock.uptimeMillis() - lastRedrawTime >= 50) {
                lastRedrawTime = SystemClock.uptimeMillis();
                postInvalidateDelayed(50);
            }
        }
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        updateBounds();
        applyTint();
        invalidate();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Spinner);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // index of the spinner drawable attribute in R.styleable.Spinner
                case 5:
                    drawableResId = a.getResourceId(attr, 0);
                    break;
            }
        }
        a.recycle();

        animHelper = new AnimHelper();
        animHelper.attach(this, this);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (animHelper != null) {
            animHelper.dispatchVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animHelper.start();
    }

    /**
     * AnimHelper.Callback hook that reloads the drawable from the id read in initAttrs, so it
     * relies on that attribute having supplied a resource.
     */
    @Override
    public void refreshDrawable() {
        setDrawable(getResources().getDrawable(drawableResId));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        applyTint();
    }

    private void applyTint() {
        if (drawable != null && tintList != null) {
            // Multiplies the drawable by the tint color for the current state. The fallback is
            // white, which leaves colors unchanged under MULTIPLY.
            final int color = tintList.getColorForState(getDrawableState(), Color.WHITE);
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    private void updateBounds() {
        if (drawable != null) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            // Bounds are centered on the origin because onDraw first translates the canvas to the
            // view's center; for example, a 40x40 view gives (-20,-20,20,20). Before layout the
            // measured size is 0, so the bounds stay empty until onLayout calls this again.
            drawable.setBounds(-width / 2, -height / 2, width / 2, height / 2);
        }
    }
}
