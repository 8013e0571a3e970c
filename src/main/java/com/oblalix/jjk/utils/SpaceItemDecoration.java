/*
 * Adds equal gaps around RecyclerView items: every item gets left and bottom space, and the last
 * item also gets right space.
 */
package com.oblalix.jjk.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private Context context;

    public SpaceItemDecoration(Context context, int spacing) {
        this.context = context;
        this.spacing=spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // spacing is in dp and is converted to pixels on each call; 8 at density 2.0 gives 16 px.
        int s = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
        outRect.left = s;
        outRect.bottom = s;
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.right = s;
        }
    }
}
