/*
 * A single tab label for FilterMenuView: it inflates the shared tab layout into itself, binds its
 * text view, and offers setters for the text, the colour and an icon drawn to the right of the
 * text.
 */
package com.brarilin.ui.customviews.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife7.Bind;
import butterknife7.ButterKnife;

import com.brarilin.R;

public class FilterTabView extends FrameLayout {
    //tabView 列表标签，使用同一布局文件

    private Context context;
    @Bind(R.id.textView)
    TextView mTextView;


    public FilterTabView(Context context) {
        this(context, null);
    }

    public FilterTabView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FilterTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's views here; bind must follow so that
        // mTextView is set before any setter runs.
        LayoutInflater.from(context).inflate(R.layout.view_filter_tab, this);
        ButterKnife.bind(this);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    public void setDrawable(Drawable drawable) {
        // Only the right slot is set, at the drawable's intrinsic size; the other three slots are
        // cleared.
        mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
