package com.brarilin.middleware.widgets.magicprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The circle of a completed genetic card (layouts place it; no caller sets a progress).
 */
public class MagicProgressCircle extends View {

    public MagicProgressCircle(Context context) {
        super(context);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
