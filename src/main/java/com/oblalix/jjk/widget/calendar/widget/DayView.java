package com.oblalix.jjk.widget.calendar.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A day cell of the calendar; today is shown in bold.
 */
public class DayView extends TextView {

    private boolean current;

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrent(boolean current) {
        if (this.current != current) {
            this.current = current;
            setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
