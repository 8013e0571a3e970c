package com.oblalix.jjk.library.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that BaseActivity inflates for the plain "FrameLayout" tag.
 */
public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
