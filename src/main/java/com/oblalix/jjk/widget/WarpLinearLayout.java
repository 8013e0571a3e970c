package com.oblalix.jjk.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wrapping row layout limited to three rows (search history tags).
 */
public class WarpLinearLayout extends FlowLayout {

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = 3;
    }

    /**
     * True when some children did not fit into the rows of the last layout; never while a layout
     * is pending (children changed while hidden), as shownCount is stale then.
     */
    public boolean isOverflow() {
        return !isLayoutRequested() && shownCount < getChildCount();
    }

    /**
     * How many children the rows hold.
     */
    public int getMaxCount() {
        return shownCount;
    }
}
