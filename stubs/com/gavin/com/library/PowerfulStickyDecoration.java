// Stand-in for StickyDecoration (PowerfulStickyDecoration): a header view above each group of rows, kept stuck to the top.
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.gavin.com.library.listener.OnGroupClickListener;
import com.gavin.com.library.listener.PowerGroupListener;

public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener listener;
    private int groupHeight;
    private int groupBackground;
    private OnGroupClickListener clickListener;
    private final SparseArray<Rect> headerAreas = new SparseArray<>();
    private RecyclerView attached;

    private PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
    }

    private boolean isFirstInGroup(int position) {
        return position == 0 || !TextUtils.equals(listener.getGroupName(position - 1), listener.getGroupName(position));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attachClicks(parent);
        headerAreas.clear();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !isFirstInGroup(position))) {
                continue;
            }
            int bottom = Math.max(groupHeight, child.getTop());
            if (i == 0 && position + 1 < state.getItemCount() && isFirstInGroup(position + 1) && i + 1 < parent.getChildCount()) {
                bottom = Math.min(bottom, parent.getChildAt(i + 1).getTop() - groupHeight);
            }
            View header = listener.getGroupView(position);
            if (header == null) {
                continue;
            }
            header.setBackgroundColor(groupBackground);
            header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, width, groupHeight);
            c.save();
            c.translate(parent.getPaddingLeft(), bottom - groupHeight);
            header.draw(c);
            c.restore();
            headerAreas.put(position, new Rect(parent.getPaddingLeft(), bottom - groupHeight,
                    parent.getPaddingLeft() + width, bottom));
        }
    }

    private void attachClicks(RecyclerView parent) {
        if (clickListener == null || attached == parent) {
            return;
        }
        attached = parent;
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getActionMasked() != MotionEvent.ACTION_UP) {
                    return false;
                }
                for (int i = 0; i < headerAreas.size(); i++) {
                    if (headerAreas.valueAt(i).contains((int) e.getX(), (int) e.getY())) {
                        // The id passed is always View.NO_ID, unlike the library, which passes the
                        // id of the view tapped inside the header.
                        clickListener.onClick(headerAreas.keyAt(i), View.NO_ID);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public static class Builder {

        private final PowerfulStickyDecoration decoration;

        private Builder(PowerGroupListener listener) {
            decoration = new PowerfulStickyDecoration(listener);
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            decoration.groupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            decoration.groupBackground = color;
            return this;
        }

        public Builder setOnClickListener(OnGroupClickListener listener) {
            decoration.clickListener = listener;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }
}
