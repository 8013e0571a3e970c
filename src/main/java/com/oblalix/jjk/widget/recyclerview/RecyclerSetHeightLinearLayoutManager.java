/*
 * A linear manager with auto-measure forced on, so the RecyclerView can size itself to all its
 * items under an unbounded height.
 */
package com.oblalix.jjk.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 线性列表管理器，RecyclerView 的高度随全部列表项撑开（用于嵌在 ScrollView 中的列表）
 */
public class RecyclerSetHeightLinearLayoutManager extends LinearLayoutManager {

    public RecyclerSetHeightLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
