/*
 * Clips whatever the ImageView draws to a rounded rectangle by painting a mask shape over it with
 * the DST_IN transfer mode. Shape type and corner radius come from XML attributes read once at
 * construction. onLayout builds the RoundRectShape the first time the size changes and resizes it
 * on each later change. onDraw paints the image normally and then the mask on top. Type 2 uses
 * half the shorter side as radius, so a square view becomes a circle.
 */
package com.brarilin.ui.newindex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.brarilin.R;

import java.util.Arrays;

public class ShapedImageView extends ImageView {
    private Paint paint;
    private Shape shape;
    /**
     * 1 and 2 draw the mask; any other value, including the default 0, draws the plain image.
     */
    private int shapeType = 0;
    /**
     * In pixels, as returned by getDimension; only used for type 1 unless type 2 overwrites it.
     */
    private float cornerRadius = 0.0F;

    public ShapedImageView(Context context) {
        super(context);
        this.initFromAttributes((AttributeSet)null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initFromAttributes(attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Gives the view its own layer so the DST_IN mask only combines with this view's
            // pixels.
            this.setLayerType(LAYER_TYPE_HARDWARE, null);
        }

        if(attrs != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.ShapedImageView);
            // Index 0 and 1 are positions within the ShapedImageView styleable array, not resource
            // ids.
            this.shapeType = typedArray.getInt(0, 0);
            this.cornerRadius = typedArray.getDimension(1, 0.0F);
            typedArray.recycle();
        }

        // Masks the drawn image with the shape (DST_IN keeps only the covered pixels)
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        // Under DST_IN only the paint's alpha matters: the image keeps the alpha of the mask where
        // the shape covers it and vanishes elsewhere.
        this.paint.setColor(-16777216);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(changed) {
            switch(this.shapeType) {
                case 2:
                    // Falls through into the rounded case on purpose, e.g. a 200x120 view gets
                    // radius 60.
                    this.cornerRadius = (float)Math.min(this.getWidth(), this.getHeight()) / 2.0F;
                case 1:
                default:
                    // The radii are fixed when the shape is first built; later layouts only resize
                    // it, so a radius recomputed here after that does not reach the shape.
                    if(this.shape == null) {
                        float[] radii = new float[8];
                        Arrays.fill(radii, this.cornerRadius);
                        this.shape = new RoundRectShape(radii, null, null);
                    }

                    this.shape.resize((float)this.getWidth(), (float)this.getHeight());
            }
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Count taken before save so restoreToCount unwinds exactly what this method pushed.
        int count = canvas.getSaveCount();
        canvas.save();
        super.onDraw(canvas);
        switch(this.shapeType) {
            case 1:
            case 2:
                if(this.shape != null) {
                    // Drawn after super.onDraw so the mask cuts the finished image; then falls
                    // through to the restore.
                    this.shape.draw(canvas, this.paint);
                }
            default:
                canvas.restoreToCount(count);
        }
    }

}
