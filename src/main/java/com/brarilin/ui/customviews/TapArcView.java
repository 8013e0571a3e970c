/*
 * Gauge view that stretches a background arc bitmap over the whole view and draws an arrow bitmap
 * rotated by a fraction of 180 degrees. onMeasure sizes the view and sets both destination
 * rectangles, and onDraw only reads them. Because of this, changing the tap percent or the
 * background needs only an invalidate. The arrow bitmap is loaded at construction and is
 * dereferenced in both methods.
 */
package com.brarilin.ui.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.brarilin.R;
import com.brarilin.middleware.utils.LoadingUtils;

public class TapArcView extends View {
	public static String TAG = "TapArcView";
	private Bitmap backgroundBitmap;
	private Bitmap arrowBitmap;
	private RectF backgroundRect;
	private RectF arrowRect;
	
	private float tapPercent;
	
	/**
	 * Pixel offsets computed once per instance via LoadingUtils.dpToPx. The bottom margin sets
	 * both the arrow's bottom edge and the height of the rotation pivot.
	 */
	private int arrowMarginLeft = LoadingUtils.dpToPx(32);
	private int arrowMarginBottom = LoadingUtils.dpToPx(18);

	public TapArcView(Context context) {
		super(context);
		loadBitmaps(context);
	}


	public TapArcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadBitmaps(context);
	}

	public TapArcView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadBitmaps(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TapArcView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		loadBitmaps(context);
	}
	
	private void loadBitmaps(Context context){
		backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.tap_arc);
		arrowBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.arc_arrow);
		backgroundRect = new RectF(0, 0, 0, 0);
		arrowRect = new RectF(0, 0, 0, 0);
	}
	
	public void setTapPercent(float percent){
		this.tapPercent = percent;
		invalidate();
	}
	
	/**
	 * Negative ids are ignored. The new bitmap is stretched into the existing backgroundRect,
	 * since no new measure pass is requested.
	 */
	public void setBackgound(int resId){
		if (resId >= 0) {
			backgroundBitmap = BitmapFactory.decodeResource(getResources(), resId);
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (backgroundBitmap != null) {
			canvas.drawBitmap(backgroundBitmap, null, backgroundRect, null);
		}
		canvas.save();
		// The angle is floor(180 * tapPercent), around a pivot at the horizontal center and
		// arrowMarginBottom above the bottom edge. For example, 0.5 turns the arrow 90 degrees
		// clockwise and 1.0 gives a half turn.
		canvas.rotate((int) Math.floor(180 * tapPercent), getMeasuredWidth()/2, getMeasuredHeight() - arrowMarginBottom);
		canvas.drawBitmap(arrowBitmap, null, arrowRect, null);
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measuredHeight;
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Outside EXACTLY mode, including AT_MOST, the bitmap's own size is used even when it
		// exceeds the limit, or 0 with no background. Example: AT_MOST 500 with a 300x150 bitmap
		// yields 300x150.
		measuredHeight = (heightMode != MeasureSpec.EXACTLY) ? backgroundBitmap != null ? backgroundBitmap.getHeight(): 0 : heightSize;
		
		int measuredWidth;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		measuredWidth = widthMode != MeasureSpec.EXACTLY ? backgroundBitmap != null ? backgroundBitmap.getWidth() :0 : widthSize;
		
		setMeasuredDimension(measuredWidth, measuredHeight);
		backgroundRect.left = 0;
		backgroundRect.top = 0;
		backgroundRect.right = getMeasuredWidth();
		backgroundRect.bottom = getMeasuredHeight();
		
		arrowRect.left = arrowMarginLeft;
		arrowRect.right = arrowMarginLeft + arrowBitmap.getWidth();
		arrowRect.top = getMeasuredHeight() - arrowBitmap.getHeight() - arrowMarginBottom;
		arrowRect.bottom = getMeasuredHeight() - arrowMarginBottom;
	}
	
	
}
