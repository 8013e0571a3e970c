package com.oblalix.jjk.library.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that BaseActivity inflates for the plain "RelativeLayout" tag.
 */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
