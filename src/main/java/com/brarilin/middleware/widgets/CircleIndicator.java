package com.brarilin.middleware.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblalix.jjk.R;

/**
 * The dots under a banner pager, one per page; the first is shown selected.
 */
public class CircleIndicator {

    private final Context context;
    private int count;

    public CircleIndicator(Context context) {
        this.context = context;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    /** The dot of the page at this position. */
    public ImageView createDot(int position) {
        ImageView dot = new ImageView(context);
        dot.setBackgroundResource(position == 0 ? R.drawable.dot_selected : R.drawable.dot_unselected);
        return dot;
    }

    /** The dot sized width by height (px) with a gap on its left, for a horizontal row. */
    public View layoutDot(ImageView dot, int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.leftMargin = width / 2;
        dot.setLayoutParams(params);
        return dot;
    }
}
