/*
 * Gives every item the same inset of half the spacing on all four sides, so two neighbours end up
 * a full spacing apart while the grid's outer edge gets only half.
 */
package com.oblalix.jjk.widget.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 网格列表的间距：每项四周各留 spacing dp 的一半，相邻两项之间正好 spacing dp
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public GridSpacingItemDecoration(Context context, int spacingDp) {
        // The pixel value is truncated before halving: 10 dp at density 3 gives 30 px, so 15 each
        // side; 5 dp at density 1.5 gives 7, so 3.
        half = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics()) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
