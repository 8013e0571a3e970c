/*
 * Holds a ViewPager whose adapter builds each page with a holder from the creator and binds it to
 * the item at that position. start() posts a turn on the main-thread handler. Each turn moves one
 * page on, wrapping after the last, and posts the next turn while running and while more than one
 * page exists. setPages, pause and detaching from the window all stop the turns.
 */
package com.oblalix.jjk.widget.HomeBanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oblalix.jjk.widget.HomeBanner.holder.BannerHolder;
import com.oblalix.jjk.widget.HomeBanner.holder.BannerHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages that turns to the next page every few seconds once started.
 */
public class MZBannerView<T> extends FrameLayout {

    private static final long DELAY = 3000;

    private final ViewPager viewPager;
    /**
     * Bound to the main looper, so turns run on the UI thread whatever thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> pages = new ArrayList<>();
    private BannerHolderCreator creator;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // A turn that is already posted stops when paused or when at most one page is left,
            // and no further turn is posted until start().
            if (running && pages.size() > 1) {
                // With 4 pages, page 3 turns to page 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                handler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Copies the items and stops the turns; start() has to be called again afterwards.
     */
    public void setPages(List<T> data, BannerHolderCreator creator) {
        pause();
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        this.creator = creator;
        viewPager.setAdapter(new BannerAdapter());
    }

    public void start() {
        // Clearing any posted turn first keeps a second start() from running two chains at once.
        pause();
        running = true;
        handler.postDelayed(turn, DELAY);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pause();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new holder is made for each page; setPages sets the creator together with the
            // adapter, so it is present here.
            BannerHolder<T> holder = creator.createHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, pages.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
