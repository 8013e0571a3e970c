/*
 * The list watches its own touch events to drive pull-to-refresh and is its own scroll listener to
 * drive load-more, while a listener set through setOnScrollListener still receives every scroll
 * call. Two flags, refreshing and loading, block repeated requests until the caller ends them with
 * stopRefresh or stopLoadMore, and a load cannot start while a refresh runs.
 */
package com.brarilin.middleware.widgets.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The older screens' list with pull-to-refresh and load-more. Pulling the list down from its top
 * further than the header's height asks the listener to refresh; with loading enabled, reaching
 * the last row (or tapping the footer) asks it for more. The list shows a header and a footer
 * line with the state, and stays in that state until stopRefresh / stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Compared with raw touch distances, so it is in pixels, not density-independent units.
     */
    private static final int PULL_DISTANCE = 120;

    private final TextView header;
    private final TextView footer;
    private XListViewListener listener;
    private OnScrollListener scrollListener;
    private boolean refreshEnabled = true;
    private boolean loadEnabled = true;
    private boolean refreshing;
    private boolean loading;
    /**
     * The raw Y of the current gesture's down event; -1 while no gesture is being tracked.
     */
    private float downY = -1;
    private String refreshTime;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = line(context);
        footer = line(context);
        footer.setText("查看更多");
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Both lines are added as unselectable rows, so taps on them are not item clicks; the
        // footer's own click listener handles its taps.
        addHeaderView(header, null, false);
        addFooterView(footer, null, false);
        header.setVisibility(GONE);
        // The list listens to its own scrolling through the superclass; the override below only
        // stores other listeners, so they cannot replace this one.
        super.setOnScrollListener(this);
    }

    private static TextView line(Context context) {
        TextView line = new TextView(context);
        line.setGravity(Gravity.CENTER);
        // 12 dp in pixels: on a screen of density 2, 24 px on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        line.setPadding(pad, pad, pad, pad);
        return line;
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        refreshEnabled = enable;
        // Hiding the header does not end a refresh already running; only stopRefresh does.
        if (!enable) {
            header.setVisibility(GONE);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        loadEnabled = enable;
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    /** The time of the last refresh, shown in the header while pulling. */
    public void setRefreshTime(String time) {
        refreshTime = time;
    }

    public void stopRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("查看更多");
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward pull counts, and only while the first row, the header, is on
                // screen.
                if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && downY >= 0
                        && ev.getRawY() - downY > 0) {
                    header.setVisibility(VISIBLE);
                    // With the down at 300 and the finger now at 380, the pull is 80 px, within
                    // the distance, so the pull hint shows; past 420 the release hint shows.
                    header.setText((ev.getRawY() - downY > PULL_DISTANCE ? "松开刷新" : "下拉刷新")
                            + (refreshTime == null ? "" : "  " + refreshTime));
                }
                break;
            // Up, cancel and any other action end the gesture. Released more than PULL_DISTANCE
            // below the down point, say at 450 after 300, a refresh starts; otherwise the header
            // hides unless a refresh is already running.
            default:
                if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && downY >= 0
                        && ev.getRawY() - downY > PULL_DISTANCE) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                // Reset so that a later move without its own down event is ignored.
                downY = -1;
                break;
        }
        // The list's own scrolling still runs for every event.
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Guards against a second request while one is pending and against loading during a
        // refresh.
        if (loadEnabled && !loading && !refreshing) {
            loading = true;
            footer.setText("正在加载...");
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so this fires when the footer row is the
        // last visible row once scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // findFocus gives null when no view in the list has focus, so the listener may receive
        // null.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && scrollListener instanceof ScrollListener) {
            ((ScrollListener) scrollListener).onScrollStart(findFocus());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only forwarded; load-more is decided when scrolling stops, not here.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /** Asked to refresh the list and to load its next page. */
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Another name of XListViewListener. */
    public interface IXListViewListener extends XListViewListener {
    }

    /** A scroll listener that is also told when the user starts scrolling, with the focused view. */
    public interface ScrollListener extends OnScrollListener {
        void onScrollStart(View focused);
    }
}
