/*
 * Wraps a StickyHeadersAdapter in a private adapter that inserts a header row before each run of
 * items sharing a header id. After the children are drawn, it paints one more header over the top
 * of the list. The wrapper keeps a table from list rows to item positions and rebuilds it whenever
 * the wrapped adapter reports a change. The drawing step uses that table to pick the header of the
 * first visible row and to find the next header row, which pushes the drawn one up.
 */
package com.oblalix.jjk.health.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView that shows a header above each group of rows of a StickyHeadersAdapter and keeps the
 * header of the top group pinned while its rows scroll.
 */
public class StickyListHeadersListView extends ListView {

    private HeaderListAdapter headerAdapter;
    /**
     * This header view is drawn over the list. It is passed back to getHeaderView as the view to
     * reuse on each draw.
     */
    private View pinnedHeader;

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(StickyHeadersAdapter adapter) {
        if (headerAdapter != null) {
            headerAdapter.release();
        }
        headerAdapter = new HeaderListAdapter(adapter);
        // Reset because the old header came from the previous adapter and must not be offered to
        // the new one for reuse.
        pinnedHeader = null;
        super.setAdapter(headerAdapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerAdapter == null || headerAdapter.getCount() == 0 || getChildCount() == 0) {
            return;
        }
        // Views added with addHeaderView come before the wrapper's rows, so they are subtracted.
        // While one of them is the first visible child, first is negative and nothing is pinned.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (first < 0 || first >= headerAdapter.getCount()) {
            return;
        }
        int itemPosition = headerAdapter.itemPositionOf(first);
        pinnedHeader = headerAdapter.delegate.getHeaderView(itemPosition, pinnedHeader, this);
        if (pinnedHeader == null || pinnedHeader.getVisibility() != VISIBLE) {
            return;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The header is laid out at the origin and never attached to the list, so it appears only
        // where it is drawn by hand below.
        pinnedHeader.layout(0, 0, width, pinnedHeader.getMeasuredHeight());
        int offset = 0;
        // The next group's header pushes the pinned one up as it reaches the top.
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position < headerAdapter.getCount() && headerAdapter.isHeader(position)) {
                int top = getChildAt(i).getTop();
                if (top < pinnedHeader.getMeasuredHeight()) {
                    // Example: a pinned height of 40 and the next header's top at 25 give an
                    // offset of -15, drawing the pinned header 15 pixels above the list top.
                    offset = top - pinnedHeader.getMeasuredHeight();
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), offset);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }

    private static class HeaderListAdapter extends BaseAdapter {
        final StickyHeadersAdapter delegate;
        /**
         * One entry per list row: the item position, or -(position + 1) for the header shown
         * before that item.
         */
        private final List<Integer> rows = new ArrayList<>();
        private final DataSetObserver observer;

        HeaderListAdapter(StickyHeadersAdapter delegate) {
            this.delegate = delegate;
            rebuild();
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    rebuild();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    rebuild();
                    notifyDataSetInvalidated();
                }
            };
            delegate.registerDataSetObserver(observer);
        }

        void release() {
            delegate.unregisterDataSetObserver(observer);
        }

        private void rebuild() {
            rows.clear();
            for (int i = 0; i < delegate.getCount(); i++) {
                // Example: header ids A, A, B give rows -1, 0, 1, -3, 2. Each header row holds the
                // negated position of the item it precedes, shifted by one so that item 0's header
                // is -1 and not 0.
                if (i == 0 || delegate.getHeaderId(i) != delegate.getHeaderId(i - 1)) {
                    rows.add(-(i + 1));
                }
                rows.add(i);
            }
        }

        boolean isHeader(int row) {
            return rows.get(row) < 0;
        }

        int itemPositionOf(int row) {
            int value = rows.get(row);
            return value < 0 ? -value - 1 : value;
        }

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int row) {
            return delegate.getItem(itemPositionOf(row));
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public int getViewTypeCount() {
            // Header rows get the extra type number, equal to the wrapped count. So a recycled
            // header is never handed to the wrapped getView, and an item row is never handed to
            // getHeaderView.
            return delegate.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int row) {
            return isHeader(row) ? delegate.getViewTypeCount() : delegate.getItemViewType(itemPositionOf(row));
        }

        @Override
        public boolean isEnabled(int row) {
            return !isHeader(row);
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            if (isHeader(row)) {
                return delegate.getHeaderView(itemPositionOf(row), convertView, parent);
            }
            return delegate.getView(itemPositionOf(row), convertView, parent);
        }
    }
}
