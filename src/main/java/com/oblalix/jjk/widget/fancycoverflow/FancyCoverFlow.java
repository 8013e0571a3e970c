/*
 * Gallery subclass that, as each child is drawn, measures how far the child's centre lies from the
 * strip's centre and turns that distance into an effect between -1 and 1.
 * getChildStaticTransformation uses the effect to fade, rotate about the Y axis and scale the
 * child, and drawChild uses it to grey the child through an off-screen layer. The setters only
 * store values, which are read on the next draw.
 */
package com.oblalix.jjk.widget.fancycoverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Horizontal cover strip: the centred cover is shown as is, the others scaled down, turned,
 * faded and greyed the further they are from the centre.
 */
public class FancyCoverFlow extends Gallery {

    private float unselectedAlpha = 1f;
    private float unselectedSaturation = 1f;
    private float unselectedScale = 1f;
    private float scaleDownGravity = 0.5f;
    /**
     * Degrees of Y rotation at full effect; it is 0 unless set, so covers stay flat.
     */
    private int maxRotation;
    /** Distance from the centre at which the effects are full; Integer.MAX_VALUE means half the width. */
    private int actionDistance = Integer.MAX_VALUE;
    private final Camera camera = new Camera();
    private final Paint saturationPaint = new Paint();
    private final ColorMatrix colorMatrix = new ColorMatrix();

    public FancyCoverFlow(Context context) {
        super(context);
        // Without this, Gallery never calls getChildStaticTransformation, so no cover would be
        // faded, turned or scaled.
        setStaticTransformationsEnabled(true);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        super.setUnselectedAlpha(unselectedAlpha);
        // The super call keeps Gallery's own use of the value, while the copy kept here feeds the
        // distance-based fade.
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    /** 0 for the centred cover, up to 1 at the action distance; negative left of the centre. */
    private float effect(View child) {
        int distance = actionDistance == Integer.MAX_VALUE ? getWidth() / 2 : actionDistance;
        // A zero width before layout, or a non-positive distance, gives no effect instead of a
        // division by zero.
        if (distance <= 0) {
            return 0f;
        }
        float centre = getWidth() / 2f;
        float childCentre = child.getLeft() + child.getWidth() / 2f;
        // Example: a width of 1000 and the default distance give 500, so a child centred at 750
        // gets (750 - 500) / 500 = 0.5, and a child centred past 1000 is capped at 1.
        return Math.max(-1f, Math.min(1f, (childCentre - centre) / distance));
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float effect = effect(child);
        float amount = Math.abs(effect);
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        // With unselectedAlpha 0.4 and effect 0.5, alpha is 1 - 0.6 * 0.5 = 0.7, while the centred
        // cover keeps 1.
        t.setAlpha(1f - (1f - unselectedAlpha) * amount);

        Matrix matrix = t.getMatrix();
        float halfWidth = child.getWidth() / 2f;
        float pivotY = child.getHeight() * scaleDownGravity;
        camera.save();
        // Covers right of centre turn by a negative angle: maxRotation 60 and effect 0.5 turn the
        // camera by -30 degrees.
        camera.rotateY(-maxRotation * effect);
        camera.getMatrix(matrix);
        camera.restore();
        // These translations move the rotation origin to the child's horizontal centre at height
        // times scaleDownGravity, so gravity 0.5 turns the cover around its middle and gravity 1
        // around its bottom edge.
        matrix.preTranslate(-halfWidth, -pivotY);
        matrix.postTranslate(halfWidth, pivotY);
        float scale = 1f - (1f - unselectedScale) * amount;
        // Scaling uses the same point: unselectedScale 0.8 and effect 0.5 give 0.9, and with
        // gravity 1 the bottom edge stays where it is.
        matrix.postScale(scale, scale, halfWidth, pivotY);
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float saturation = 1f - (1f - unselectedSaturation) * Math.abs(effect(child));
        // Full colour needs no layer, so the off-screen pass is paid only for greyed covers.
        if (saturation >= 1f) {
            return super.drawChild(canvas, child, drawingTime);
        }
        colorMatrix.setSaturation(saturation);
        saturationPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // When restored, the layer over the child's bounds is drawn through the saturation filter,
        // so everything the child draws comes out greyed.
        int save = canvas.saveLayer(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), saturationPaint);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return result;
    }

    public static class CoverFlowLayoutParams extends Gallery.LayoutParams {

        public CoverFlowLayoutParams(int w, int h) {
            super(w, h);
        }
    }
}
