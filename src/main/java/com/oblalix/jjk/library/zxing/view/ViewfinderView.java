/*
 * Draws the overlay of a barcode scanner on top of the camera preview. Each draw darkens
 * everything outside CameraManager's framing rectangle. While no result bitmap is set, it also
 * draws corner brackets, a moving scan line, a hint text and candidate result points. It then
 * schedules a redraw of the frame area after 10 ms, which drives the animation.
 * addPossibleResultPoint collects points between draws. Each draw shows them large once and small
 * once more before dropping them. clearResultBitmap returns the view to scanning mode.
 */
package com.oblalix.jjk.library.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.oblalix.jjk.R;
import com.oblalix.jjk.library.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

public final class ViewfinderView extends View {
	/**
	 * Static, so the most recently constructed instance sets the density used by all instances.
	 */
	private static float density;
	private Paint paint;
	private Paint textPaint;
	private Bitmap resultBitmap;
	private final int maskColor;
	private final int resultColor;
	private int scanLineY;
	private int cornerLength;
	private Collection<ResultPoint> possiblePoints;
	private Collection<ResultPoint> previousPoints;
	private String drawText;
	private int frameBottom;
	private final int titleColor;
	/**
	 * The scan line start and frameBottom are captured from the first non-null framing rect only.
	 */
	boolean frameInitialized;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		// 20 dp in pixels; at density 3.0 each corner arm is 60 px long.
		this.cornerLength = ((int)(20.0F * density));
		this.paint = new Paint();
		textPaint = new Paint();
		Resources resources = getResources();
		this.maskColor = resources.getColor(R.color.viewfinder_mask);
		this.resultColor = resources.getColor(R.color.result_view);
		this.drawText = getResources().getString(R.string.scan_zxing_text);
		this.titleColor = resources.getColor(R.color.title_green);
		// A set, so points that compare equal are kept once per draw.
		this.possiblePoints = new HashSet<>(5);
	}

	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		// Nothing is drawn and no redraw is scheduled until the camera provides a frame.
		if (frame == null) {
			return;
		}
		if (!this.frameInitialized) {
			this.frameInitialized = true;
			this.scanLineY = frame.top;
			this.frameBottom = frame.bottom;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// The area outside the frame takes resultColor once a result bitmap is shown, and
		// maskColor while scanning.
		this.paint.setColor(this.resultBitmap != null ? this.resultColor : this.maskColor);
		canvas.drawRect(0.0F, 0.0F, width, frame.top, this.paint);
		// The +1 leaves the frame's right and bottom pixel rows uncovered. For example, with
		// frame.right 500, the right strip starts at 501.
		canvas.drawRect(0.0F, frame.top, frame.left, frame.bottom + 1, this.paint);
		canvas.drawRect(frame.right + 1, frame.top, width,
				frame.bottom + 1, this.paint);
		canvas.drawRect(0.0F, frame.bottom + 1, width, height, this.paint);
		if (this.resultBitmap != null) {
			this.paint.setAlpha(255);
			canvas.drawBitmap(this.resultBitmap, frame.left, frame.top, this.paint);
		} else {
			this.paint.setColor(-16711936);
			// Eight rectangles, two per corner, each 10 px thick and cornerLength long, form
			// L-shaped brackets inside the frame.
			canvas.drawRect(frame.left, frame.top,
					frame.left + this.cornerLength, frame.top + 10,
					this.paint);
			canvas.drawRect(frame.left, frame.top, frame.left
					+ 10, frame.top + this.cornerLength, this.paint);
			canvas.drawRect(frame.right - this.cornerLength,
					frame.top, frame.right, frame.top + 10,
					this.paint);
			canvas.drawRect(frame.right - 10, frame.top,
					frame.right, frame.top + this.cornerLength,
					this.paint);
			canvas.drawRect(frame.left, frame.bottom - 10,
					frame.left + this.cornerLength, frame.bottom,
					this.paint);
			canvas.drawRect(frame.left, frame.bottom
					- this.cornerLength, frame.left + 10, frame.bottom,
					this.paint);
			canvas.drawRect(frame.right - this.cornerLength,
					frame.bottom - 10, frame.right, frame.bottom,
					this.paint);
			canvas.drawRect(frame.right - 10, frame.bottom
					- this.cornerLength, frame.right, frame.bottom,
					this.paint);
			// The line moves 5 px per draw and wraps to the top at or past the bottom. With top
			// 100 and bottom 400, it resets after 60 draws.
			this.scanLineY += 5;
			if (this.scanLineY >= frame.bottom) {
				this.scanLineY = frame.top;
			}
			// A 6 px tall bar centred on scanLineY, inset 5 px from each side of the frame.
			canvas.drawRect(frame.left + 5, this.scanLineY - 3,
					frame.right - 5, this.scanLineY + 3, this.paint);
			this.textPaint.setColor(Color.parseColor("#66ffffff"));
			this.textPaint.setTextSize(14.0f * density);
			// setAlpha(128) overrides the alpha parsed from the color string.
			this.textPaint.setAlpha(128);
			this.textPaint.setTextAlign(Paint.Align.CENTER);
			this.paint.setColor(this.titleColor);
			this.paint.setTextSize(14.0f * density);
			this.paint.setAlpha(128);
			this.paint.setTypeface(Typeface.create("System", Typeface.BOLD));
			// CENTER alignment centres the hint on the frame's horizontal midpoint, with its
			// baseline 30 dp below the frame.
			canvas.drawText(this.drawText, frame.left + (frame.right - frame.left) / 2, frame.bottom + 30.0f * density, this.textPaint);
			Collection<ResultPoint> currentPoints = this.possiblePoints;
			Collection<ResultPoint> lastPoints = this.previousPoints;
			// Points collected since the last draw are drawn at radius 6 and full alpha. They are
			// then kept as previousPoints, and a fresh set starts collecting.
			if (currentPoints.isEmpty()) {
				this.previousPoints = null;
			} else {
				this.possiblePoints = new HashSet<>(5);
				this.previousPoints = currentPoints;
				this.paint.setAlpha(255);
				this.paint.setColor(this.titleColor);
				for (ResultPoint point : currentPoints) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, this.paint);
				}
			}
			// Points from the draw before are shown once more at radius 3 and half alpha, then
			// dropped. Point coordinates are relative to the frame's top-left corner.
			if (lastPoints != null) {
				this.paint.setAlpha(127);
				this.paint.setColor(this.titleColor);
				for (ResultPoint point : lastPoints) {
					canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, this.paint);
				}
			}
			// Only the frame region is invalidated. No redraw is scheduled while a result bitmap
			// is shown.
			postInvalidateDelayed(10L, frame.left, frame.top,
					frame.right, frame.bottom);
		}
	}

	/**
	 * Invalidates the whole view, and the next draw restarts the scanning animation loop.
	 */
	public void clearResultBitmap() {
		this.resultBitmap = null;
		invalidate();
	}

	public void addPossibleResultPoint(ResultPoint point) {
		// Points accumulate here until the next onDraw swaps the set out.
		this.possiblePoints.add(point);
	}

	public String getDrawText() {
		return this.drawText;
	}

	public void setDrawText(String text) {
		// No invalidate here; the new text appears on the next draw, which comes within about 10
		// ms while scanning.
		this.drawText = text;
	}
}
