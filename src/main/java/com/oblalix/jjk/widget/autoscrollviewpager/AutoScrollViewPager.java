package com.oblalix.jjk.widget.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page every few seconds while it is on screen and not being
 * touched, going back to the first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 4000;
    private boolean cycle = true;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1 && (cycle || getCurrentItem() + 1 < adapter.getCount())) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touching holds the pages still; letting go starts the interval again.
        removeCallbacks(turn);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            postDelayed(turn, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The time between two turns, in milliseconds. */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /** Whether the last page turns to the first; without it the pages stop at the last. */
    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void startAutoScroll() {
        removeCallbacks(turn);
        postDelayed(turn, interval);
    }

    public void stopAutoScroll() {
        removeCallbacks(turn);
    }
}
