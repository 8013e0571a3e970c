/*
 * A staggered grid manager with auto-measure forced on, so the RecyclerView can size itself to all
 * its items under an unbounded height.
 */
package com.oblalix.jjk.widget.recyclerview;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流网格管理器，RecyclerView 的高度随全部列表项撑开（用于嵌在 ScrollView 中的列表）
 */
public class RecyclerSetHeightGridLayoutManager extends StaggeredGridLayoutManager {

    public RecyclerSetHeightGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
