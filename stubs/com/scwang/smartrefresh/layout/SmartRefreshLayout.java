// Stand-in for SmartRefreshLayout 1.x: a pull-to-refresh / pull-up-to-load-more container around its first child.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int indicatorHeight;
    private final int touchSlop;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private int state = IDLE;
    private float downY;
    private boolean dragging;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(context, "下拉刷新");
        footer = indicator(context, "上拉加载更多");
    }

    private TextView indicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureIndicators();
    }

    private void ensureIndicators() {
        if (header.getParent() == null) {
            content = getChildCount() > 0 ? getChildAt(0) : null;
            addView(header);
            addView(footer);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureIndicators();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight();
            }
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                width = content.getMeasuredWidth();
            }
        }
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int exactHeight = MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY);
        header.measure(exactWidth, exactHeight);
        footer.measure(exactWidth, exactHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        header.layout(0, -indicatorHeight, width, 0);
        footer.layout(0, height, width, height + indicatorHeight);
        applyOffset();
    }

    /**
     * Pulling down is refused while no refresh listener is set, unlike SmartRefreshLayout, which
     * still lets the header open and closes it again by itself.
     */
    private boolean canPullDown() {
        return enableRefresh && refreshListener != null && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        return enableLoadMore && loadMoreListener != null && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != IDLE) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            dragging = (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - downY) / 2;
                offset = dy > 0 ? (canPullDown() ? Math.min(dy, 2 * indicatorHeight) : 0)
                        : (canPullUp() ? Math.max(dy, -2 * indicatorHeight) : 0);
                header.setText(offset >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
                footer.setText(offset <= -indicatorHeight ? "释放立即加载" : "上拉加载更多");
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= indicatorHeight) {
                    startRefresh();
                } else if (offset <= -indicatorHeight) {
                    startLoadMore();
                } else {
                    offset = 0;
                    applyOffset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        state = REFRESHING;
        offset = indicatorHeight;
        header.setText("正在刷新...");
        applyOffset();
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        offset = -indicatorHeight;
        footer.setText("正在加载...");
        applyOffset();
        loadMoreListener.onLoadMore(this);
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    /**
     * The indicator snaps back at once, unlike SmartRefreshLayout, which animates the header or
     * footer closed.
     */
    private void finish(int which) {
        if (state == which) {
            state = IDLE;
            offset = 0;
            header.setText("下拉刷新");
            footer.setText("上拉加载更多");
            applyOffset();
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        finish(REFRESHING);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        finish(LOADING);
        return this;
    }
}
