/*
 * Extends ScrollView to report every scroll offset change, new and previous, to one optional
 * listener before the superclass handles it.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewEx extends ScrollView {

    public interface OnScrollViewListener{
        public void onScrolled(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private OnScrollViewListener scrollListener;

    public ScrollViewEx(Context context) {
        super(context);
    }

    public ScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewListener(OnScrollViewListener listener){
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Without a listener, scrolling behaves like a plain ScrollView.
        if (this.scrollListener != null) {
            this.scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
        super.onScrollChanged(x, y, oldx, oldy);
    }

}
