/*
 * A row of page indicator dots. setTotalCount builds one dot per page, and setCurrentIndex marks
 * one as selected by swapping backgrounds. A single page builds its dot but does not add it, so
 * nothing shows.
 */
package com.oblalix.jjk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oblalix.jjk.R;
import com.oblalix.jjk.utils.ReportUtil;

public class ImageIndexLayout extends LinearLayout {

    private ImageView[] indexDots;
    private int selectedIndex;
    private int horizontalMargin;
    private int verticalMargin;
    private Context context;

    public ImageIndexLayout(Context context) {
        super(context);
        init(context);
    }

    public ImageIndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        // Filling the parent width lets the centered dots sit in the middle.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        horizontalMargin = ReportUtil.dpToPx(2.0F);
        verticalMargin = ReportUtil.dpToPx(5.0F);
    }

    public void setTotalCount(int count) {
        removeAllViews();
        // A count of 0 or less clears the row but keeps the previous dot array.
        if (count > 0) {
            indexDots = new ImageView[count];
            for (int i = 0; i < indexDots.length; i++) {
                indexDots[i] = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                indexDots[i].setLayoutParams(lp);
                indexDots[i].setBackgroundResource(R.drawable.shape_dot_unselected);
                // With one page, indexDots still holds one dot that setCurrentIndex can style,
                // though it is not displayed.
                if (count > 1)
                    addView(indexDots[i]);
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setCurrentIndex(int index) {
        if (indexDots != null && indexDots.length > 0) {
            selectedIndex = index;
            // An index at or past the end selects dot 0, while selectedIndex keeps the raw value.
            // With 3 dots, index 3 highlights the first and getSelectedIndex returns 3. A negative
            // index highlights none.
            int current = index >= indexDots.length ? 0 : index;
            for (int i = 0; i < indexDots.length; i++) {
                if (i == current) {
                    indexDots[i].setBackgroundResource(R.drawable.shape_dot_selected);
                } else {
                    indexDots[i].setBackgroundResource(R.drawable.shape_dot_unselected);
                }
            }
        }
    }
}
