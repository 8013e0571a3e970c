/*
 * Lets a grid grow to the full height of its rows, for example inside a scrolling parent, instead
 * of limiting itself to the height it is offered.
 */
package com.brarilin.middleware.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FixHighGridView extends GridView
{

	public FixHighGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public FixHighGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FixHighGridView(Context context)
	{
		super(context);
	}
	

	
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Let the grid take the full height of its content
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The height spec is AT_MOST with a very large size, so the grid measures all its rows.
		// Width measurement is left unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
