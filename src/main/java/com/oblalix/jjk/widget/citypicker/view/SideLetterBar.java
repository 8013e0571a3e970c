/*
 * Draws a vertical index, a history label followed by A to Z, and turns touches on it into letter
 * selections. The height is split into equal bands, one per label. onDraw places each label in its
 * band. dispatchTouchEvent maps the finger's y to the same band, notifies OnLetterChangedListener
 * when the band changes, and mirrors the label in an optional overlay TextView. lastIndex and
 * touching carry the state between touch events and drawing.
 */
package com.oblalix.jjk.widget.citypicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oblalix.jjk.R;

public class SideLetterBar extends View {
    private OnLetterChangedListener listener;
    /**
     * Index of the label last reported; -1 means none, so the first in-range touch of a gesture is
     * reported.
     */
    private int lastIndex = -1;
    private static final String[] LETTERS = new String[]{"历史", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private Paint paint = new Paint();
    private TextView overlay;
    private boolean touching = false;

    public SideLetterBar(Context context) {
        super(context);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.TRANSPARENT);
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division: with a height of 540 and 27 labels, each band is 20 pixels. Label i's
        // baseline sits at the bottom of its band, at 20*(i+1).
        int perSection = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
            paint.setColor(getResources().getColor(R.color.gray_63));
            paint.setAntiAlias(true);
            if (i == lastIndex) {

            }
            // Centers each label by subtracting half its measured width from the middle of the
            // view.
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            float yPos = perSection * i + perSection;
            canvas.drawText(LETTERS[i], xPos, yPos, paint);
            // Reset clears the size, color and antialiasing, which is why they are set again at
            // the top of each pass.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int section = lastIndex;
        OnLetterChangedListener listener = this.listener;
        // Scales y to a label index: with a height of 540, y = 100 gives 100/540*27 = 5, the label
        // E. Touches well above or below the bar give indices outside 0..26, and the range checks
        // below ignore them.
        int i = (int) (y / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (section != i) {
                    // lastIndex changes only when a listener is set, so without one nothing is
                    // reported and the overlay stays hidden.
                    if (listener != null && i >= 0 && i < LETTERS.length) {
                        listener.onLetterChanged(LETTERS[i]);
                        lastIndex = i;
                        invalidate();
                        if (null != overlay) {
                            overlay.setVisibility(VISIBLE);
                            overlay.setText(LETTERS[i]);
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Fires only when the finger crosses into a new band, so dragging within one band
                // sends no repeated callbacks.
                if (lastIndex != i) {
                    if (null != listener && i >= 0 && i < LETTERS.length) {
                        listener.onLetterChanged(LETTERS[i]);
                        lastIndex = i;
                        invalidate();
                        if (null != overlay) {
                            overlay.setVisibility(VISIBLE);
                            overlay.setText(LETTERS[i]);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Clearing lastIndex lets the next gesture report the same letter again.
                lastIndex = -1;
                invalidate();
                if (null != overlay) {
                    overlay.setVisibility(GONE);
                }
                break;
        }
        // Returning true consumes every event, including those outside a valid band, so the whole
        // gesture stays with this view.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

}
