/*
 * Keeps a grid from scrolling on its own: every height request is replaced with an AT_MOST bound
 * so large that the grid measures the full height of all its rows.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FixedHighGridView extends GridView {
    public FixedHighGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedHighGridView(Context context) {
        super(context);
    }

    public FixedHighGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two keeps the size clear of the two mode bits that MeasureSpec packs into
        // the top of the int.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
