/*
 * Sizes a ViewPager to the height of one registered page. onMeasure measures the view stored for
 * currentPosition with unbounded height, then measures the pager at exactly that height.
 * addPageView registers pages by position, and setCurrentPosition switches which one drives the
 * height.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 使得viewpager适配子布局控件的大小
 */

public class ContentViewPager extends ViewPager
{
    private int currentPosition;
    private HashMap<Integer,View> pageViews;
    private int contentHeight;

    public ContentViewPager(Context context)
    {
        super(context);
        contentHeight = 0;
        pageViews = new LinkedHashMap<>();
    }

    public ContentViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        contentHeight = 0;
        pageViews = new LinkedHashMap<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = widthMeasureSpec;
        // The size check treats keys as 0..n-1, so pages are added at contiguous positions from 0.
        // While no page matches, contentHeight keeps its last value, which starts at 0.
        if(pageViews.size() > currentPosition){
            View pageView = pageViews.get(currentPosition);
            pageView.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentHeight = pageView.getMeasuredHeight();
        }

        super.onMeasure(width, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    public void setCurrentPosition(int position){
        currentPosition = position;
        if(pageViews.size() > position){
            // Uses the height from the last measure pass. The parent must supply LinearLayout
            // params, and -1 is the MATCH_PARENT width.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            if(layoutParams == null){
                layoutParams =new LinearLayout.LayoutParams(-1,contentHeight);
            }else{
                layoutParams.height = contentHeight;
            }
            setLayoutParams(layoutParams);
        }

    }

    public void addPageView(View view, int position){

        pageViews.put(position, view);
    }
}
