/*
 * Scrolls a RecyclerView so that a selected position comes into view. An item at or above the
 * first visible position, or past the last visible one, is jumped to with scrollToPosition. A
 * visible item is scrolled by its view's top offset so that it ends at the top.
 */
package com.oblalix.jjk.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class ScrollHelper {

    public static void scrollToPosition(LinearLayoutManager linearLayoutManager, RecyclerView recyclerView, int selected) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (selected <= firstItem) {
            recyclerView.scrollToPosition(selected);
        } else if (selected <= lastItem) {
            // Child views are indexed from the first visible item, so selected 7 with firstItem 5
            // reads child 2.
            int top = recyclerView.getChildAt(selected - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(selected);
        }
    }
}
