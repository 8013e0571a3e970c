package com.brarilin.ui.customviews.card;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblalix.jjk.R;

/**
 * The card shown on the home page when there is no card: a line saying so.
 */
public class EmptyCardView extends FrameLayout {

    public EmptyCardView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText(R.string.home_no_card);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
