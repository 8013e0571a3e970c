/*
 * Displays loaded images as drawables with rounded corners, where each corner can be kept square.
 * The displayer hands its radius and corner bit mask to RoundedDrawable, which paints the bitmap
 * through a shader scaled to its bounds.
 */
package com.oblalix.jjk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public class RoundedBitmapDisplayer implements com.nostra13.universalimageloader.core.display.BitmapDisplayer {
	/**
	 * Radius in pixels, used for both axes of each corner.
	 */
	protected int cornerRadius;
	/**
	 * Bit mask of rounded corners: 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right.
	 */
	protected int cornerFlags;

	public RoundedBitmapDisplayer(int roundPixels, int flags) {
		this.cornerRadius = roundPixels;
		this.cornerFlags = flags;
	}

	/**
	 * Accepts only an ImageViewAware target; any other ImageAware throws IllegalArgumentException.
	 */
	@Override
	public void display(Bitmap bitmap, com.nostra13.universalimageloader.core.imageaware.ImageAware imageAware, LoadedFrom loadedFrom) {
		if (imageAware instanceof com.nostra13.universalimageloader.core.imageaware.ImageViewAware) {
			imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius, cornerFlags));
		} else {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}
	}

	public static class RoundedDrawable extends Drawable {

		/**
		 * Whole bitmap area, mapped onto dstRect whenever the bounds change.
		 */
		protected final RectF srcRect;
		protected final float radius;
		/**
		 * Drawing area at the origin sized to the bounds; it stays empty until onBoundsChange
		 * runs, so nothing is drawn before then.
		 */
		protected final RectF dstRect = new RectF();

		protected final BitmapShader shader;
		protected final Paint paint;

		private int cornerFlags;

		public RoundedDrawable(Bitmap bitmap, int radius, int cornerFlags) {
			this.radius = radius;
			this.cornerFlags = cornerFlags;
			// CLAMP repeats edge pixels wherever the shader samples outside the bitmap.
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

			srcRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setShader(shader);
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			super.onBoundsChange(bounds);
			dstRect.set(0, 0, bounds.width(), bounds.height());

			Matrix m = new Matrix();
			// FILL scales each axis independently, so aspect ratio is not kept, e.g. a 100x50
			// bitmap in 200x200 bounds is scaled 2x horizontally and 4x vertically.
			m.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
			shader.setLocalMatrix(m);
		}

		@Override
		public void draw(Canvas canvas) {
			// The full rounded rectangle is drawn first; the squares below paint over the corners
			// that must stay sharp.
			canvas.drawRoundRect(dstRect, radius, radius, paint);
			// Corners whose bit is not set in cornerFlags are drawn square again.
			int inverseCornerFlags = (cornerFlags) ^ 0xf;
			// For example flags 3 gives an inverse of 12, so only the two bottom corners are
			// squared.
			if ((inverseCornerFlags & 1) != 0) {
				canvas.drawRect(0, 0, radius, radius, paint);
			}
			if ((inverseCornerFlags & 2) != 0) {
				canvas.drawRect((dstRect.right) - radius, 0, dstRect.right, radius, paint);
			}
			if ((inverseCornerFlags & 4) != 0) {
				canvas.drawRect(0, (dstRect.bottom) - radius, radius, dstRect.bottom, paint);
			}
			if ((inverseCornerFlags & 8) != 0) {
				canvas.drawRect((dstRect.right) - radius, (dstRect.bottom) - radius, dstRect.right, dstRect.bottom,
						paint);
			}
		}

		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		/**
		 * Translucent because the rounded corners leave transparent pixels.
		 */
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
