/*
 * An expandable report list that measures to the full height of its content instead of the height
 * its parent offers.
 */
package com.oblalix.jjk.user.view;

import android.content.Context;
import android.util.AttributeSet;

public class FixedHighReportExpandListView extends ReportExpandListView{

    public FixedHighReportExpandListView(Context context){
        super(context);
    }

    public FixedHighReportExpandListView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public FixedHighReportExpandListView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Integer.MAX_VALUE >> 2 is the largest size a measure spec can carry, so AT_MOST with it
        // lets the list grow to fit all of its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

}
