/*
 * Draws a divider after every item but the last in a linear RecyclerView. getItemOffsets reserves
 * a gap below each item when the orientation is VERTICAL, and to its right for any other value.
 * onDraw then paints the drawable into that gap, using the same size() so the reserved space and
 * the painted band always match.
 */
package com.oblalix.jjk.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线：在相邻两项之间画 setDrawable 给的图形，纵向列表用它的高度，横向列表用它的宽度
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // A ColorDrawable reports no intrinsic size (-1), so by default size() falls back to a 1
        // px line.
        this.divider = new ColorDrawable(0xFFEBEBEB);
    }

    public void setDrawable(Drawable drawable) {
        this.divider = drawable;
    }

    private int size() {
        int s = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // An intrinsic size of zero or less gives 1 px; for example, a height of -1 gives 1.
        return s > 0 ? s : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The item at position itemCount - 1 (position 4 of 5 items) gets no gap, so nothing
        // trails the list.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.setEmpty();
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int s = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Adding the bottom margin and the current translation keeps the divider under the
                // item while it animates; it spans the parent's width inside its padding.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + s);
            } else {
                // The same rule applies horizontally: the band starts past the right margin and
                // the X translation, and spans the parent's height inside its padding.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + s, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
