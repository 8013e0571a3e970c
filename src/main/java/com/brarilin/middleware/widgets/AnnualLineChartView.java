package com.brarilin.middleware.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import com.oblalix.jjk.R;
import com.brarilin.Attrs;
import com.oblalix.jjk.utils.DrawableUtils;
import com.oblalix.jjk.widget.AnnualChartViewEx;
import com.oblalix.jjk.widget.ChartPoint;
import com.oblalix.jjk.widget.ChartSeries;
import com.brarilin.util.ToastUtil;

import java.util.ArrayList;

/**
 * A line chart implementation. 
 *
 */
public class AnnualLineChartView extends AnnualChartViewEx {
	
	/**
	 * Static, so all instances share the value most recently loaded by the attribute constructor.
	 * The single-argument constructor never sets it.
	 */
	private static float dotRadius;
	
	/**
	 * initPaints creates the Paint objects in onAttachedToWindow. Until then, and after detach,
	 * drawing through them fails.
	 */
	private ChartPaints chartPaints;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public AnnualLineChartView(Context context) {
		// Without attributes ChartPaints has zero shadow radius and offsets, so series are drawn
		// with no visible shadow.
		super(context);
		setOrientation(Orientation.VERTICAL);
		chartPaints = new ChartPaints();
	}
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public AnnualLineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(Orientation.VERTICAL);
		// ChartPaints reads shadow settings from this array by index (8 to 11).
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Attrs.Styleables.ChartAttrs, 0, 0);
		chartPaints = new ChartPaints(typedArray);
		typedArray.recycle();
		dotRadius = getResources().getDimension(R.dimen.dot_region_radius);

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paints are rebuilt on every attach, and the shadow color components are cached from the
		// stored color at this point.
		chartPaints.initPaints();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the paints. A draw before the next attach would hit null paints.
		chartPaints.releasePaints();
	}

	/**
	 * Every series passed in must be a ChartLine; any other subtype throws ClassCastException at
	 * the cast.
	 */
	@Override
	public void drawSeries(Canvas canvas, ArrayList<ChartSeries> data) {
		for(ChartSeries series : data){
			ChartLine lineSet = (ChartLine) series;			
			if(lineSet.isVisible()){
				
				// One gridPaint is shared by all series, so every property is set again for each
				// series.
				chartPaints.gridPaint.setColor(lineSet.getLineColor());
				chartPaints.gridPaint.setStrokeWidth(lineSet.getLineThickness());
				applyShadow(chartPaints.gridPaint, lineSet.getAlpha());
				
				if(lineSet.isDashed()){
                    // 10 px on, 10 px off; the dash phase shifts where the pattern starts.
                    chartPaints.gridPaint.setPathEffect(new DashPathEffect(new float[]{10,10}, lineSet.getDashPhase()));
				} else{
                    // Must be cleared explicitly, or a dash from an earlier series would carry
                    // over to this one.
                    chartPaints.gridPaint.setPathEffect(null);
				}
				if (!lineSet.isSmooth()) {
					drawLine(canvas, lineSet);
				} else {
					drawCurve(canvas, lineSet);
				}
				
				//Draw points
				if(lineSet.isShowPoints()){
					// Points are drawn after the line so they sit on top of it.
					drawPoints(canvas, lineSet);
				}
			}	
		}		
	}
	
	/**
	 * Draw the points of a line set
	 *
	 * @param canvas Canvas to draw
	 * @param lineSet Series to draw
	 */
	private void drawPoints(Canvas canvas, ChartLine lineSet) {	
		// Half the bitmap size, used to center the bitmap on each point. A 40x30 bitmap is offset
		// by 20 and 15.
		float backgroundWidth = 0;
		float backgroundHeight = 0;
        Bitmap back = null;
		if(lineSet.getBackground() != null) {

            back = DrawableUtils.drawableToBitmap(lineSet.getBackground());
			backgroundWidth = back.getWidth() / 2;
			backgroundHeight = back.getHeight() / 2;
		}
		//set the fill color of the points
		chartPaints.fillPaint.setColor(lineSet.getPointColor());
		//apply shadow effect to this style
		applyShadow(chartPaints.fillPaint, lineSet.getAlpha());
		//border thickness of the points
		chartPaints.strokePaint.setStrokeWidth(lineSet.getGridThickness());
		//border color of the points
		chartPaints.strokePaint.setColor(lineSet.getPointStrokeColor());
		//apply shadow for the border
		applyShadow(chartPaints.strokePaint, lineSet.getAlpha());

		Path path = new Path();
		// Draws entries in [startIndex, endIndex). An endIndex of 0 means up to size().
		for (int i = lineSet.getStartIndex(); i< lineSet.getEndIndex(); i++) {		
			//cx, cy, radius
			path.addCircle(lineSet.getEntry(i).getX(), lineSet.getEntry(i).getY(), lineSet.getPointRadius(), Path.Direction.CW);
			// Bitmaps are drawn inside the loop, before the circle path, so the circles cover
			// them.
			if(back != null)
			{
               canvas.drawBitmap(back, lineSet.getEntry(i).getX() - backgroundWidth,
                            lineSet.getEntry(i).getY() - backgroundHeight, chartPaints.fillPaint);

			}
		}
		//draw the path
		canvas.drawPath(path, chartPaints.fillPaint);
		// Point borders are drawn only after setGridThickness has been called.
		if(lineSet.isGridEnabled()){
			canvas.drawPath(path, chartPaints.strokePaint);
		}		
	}
	
	/**
	 * Draw a basic line (straight and linear)
	 * 
	 * @param canvas Canvas to draw
	 * @param lineSet Series to draw
	 */
	public void drawLine(Canvas canvas, ChartLine lineSet) {
		// Tracks the smallest y, which is the highest point on screen, and uses it as the gradient
		// top. With bottom 400 and entries at y 300, 120 and 200, it ends at 120.
		float previousY = super.getInnerChartBottom();

        Path path = new Path();
        //If the gradient option is enabled fill the under area as well
        Path fillPath = new Path();
        for (int i = lineSet.getStartIndex(); i< lineSet.getEndIndex(); i++) {
            float startX = lineSet.getEntry(i).getX();
            float startY = lineSet.getEntry(i).getY();

            previousY = (startY < previousY) ? startY : previousY;

            // The first point in range starts both paths; the rest extend them.
            if (i == lineSet.getStartIndex()) {
                path.moveTo(startX, startY);
                fillPath.moveTo(startX, startY);
            } else {
                path.lineTo(startX, startY);
                fillPath.lineTo(startX, startY);
            }
        }
		
		// The fill is drawn before the stroke, so the line stays visible over it.
		if (lineSet.isFillEnabled() || lineSet.isGradientEnabled()){
			drawFill(canvas, fillPath, lineSet, previousY);
		}
	    canvas.drawPath(path, chartPaints.gridPaint);
		
	}	
	
	/**
	 * Draw a curve on a line set
	 * 
	 * @param canvas Canvas to draw
	 * @param lineSet Series to draw
	 */
	private void drawCurve(Canvas canvas, ChartLine lineSet) {
		
		float previousY =  super.getInnerChartBottom();

		// Needs at least one entry in range; getEntry(startIndex) is read unconditionally.
		Path path = new Path();
		//Start moving on the line
		path.moveTo(lineSet.getEntry(lineSet.getStartIndex()).getX(), lineSet.getEntry(lineSet.getStartIndex()).getY());

		//If the gradient option is enabled fill the under area as well
		Path fillPath = new Path();
		fillPath.moveTo(lineSet.getEntry(lineSet.getStartIndex()).getX(), lineSet.getEntry(lineSet.getStartIndex()).getY());
		
		//Each step draws a cubic segment from the current point to the next one
		for (int i = lineSet.getStartIndex(); i< lineSet.getEndIndex() - 1; i++) {			
			// The loop stops one short of the end because each step draws from entry i to entry
			// i+1. In this loop previousY only considers the start point of each segment.
			float startX = lineSet.getEntry(i).getX();
			float startY = lineSet.getEntry(i).getY();
			previousY = (startY < previousY) ? startY : previousY;
			float nextX = lineSet.getEntry(i + 1).getX();
			float nextY = lineSet.getEntry(i + 1).getY();		
			// Neighbours are clamped to [0, size-1], not to the drawing range. At the ends, the
			// point itself stands in for a missing neighbour, and entries outside the range still
			// shape the curve.
			float prePreviousPointX = lineSet.getEntry(clampIndex(lineSet.size(), i - 1)).getX();
			float prePreviousPointY = lineSet.getEntry(clampIndex( lineSet.size(), i - 1)).getY();
			float postNextPointX = lineSet.getEntry(clampIndex( lineSet.size(), i + 2)).getX();
			float postNextPointY = lineSet.getEntry(clampIndex( lineSet.size(), i + 2)).getY();

			// Each control point sits a quarter of the neighbour-to-neighbour difference away from
			// its point. For prev (0,100), start (10,80), next (20,60) and postNext (30,40), both
			// control points come to (15,70).
			float firstDiffX = (nextX - prePreviousPointX);
			float firstDiffY = (nextY - prePreviousPointY);
			float secondDiffX = (postNextPointX - startX);
			float secondDiffY = (postNextPointY - startY);
			float firstControlPointX = startX + (0.25f * firstDiffX); 
			float firstControlPointY = startY + (0.25f * firstDiffY);
			float secondControlPointX = nextX - (0.25f * secondDiffX);
			float secondControlPointY = nextY - (0.25f * secondDiffY);

			path.cubicTo(firstControlPointX, firstControlPointY, secondControlPointX,
					secondControlPointY, nextX, nextY);
			fillPath.cubicTo(firstControlPointX, firstControlPointY, secondControlPointX,
					secondControlPointY, nextX, nextY);
		}
		previousY = Math.min(previousY, lineSet.getEntry(lineSet.getEndIndex() - 1).getY());
		
		
		if (lineSet.isFillEnabled() || lineSet.isGradientEnabled()){
			drawFill(canvas, fillPath, lineSet, previousY);
		}	
		canvas.drawPath(path, chartPaints.gridPaint);
	
	}

	/**
	 * Fill the area under the line if filled is enabled or gradient is enabled
	 * 
	 * @param canvas Canvas to draw
	 * @param fillPath Fill path
	 * @param lineSet Series to draw
	 * @param previousPointY Top of the filled area
	 */
	private void drawFill(Canvas canvas, Path fillPath, ChartLine lineSet, float previousPointY) {
		
		//Get the starting point for the gradient
		float gradientStartlevel = previousPointY;
		
		//Get the stop point for the gradient
		float gradientEndlevel = super.getInnerChartBottom();

		if (lineSet.isFillEnabled()) {
			chartPaints.gradientPaint.setColor(lineSet.getFillColor());
		}

		// Converts the series alpha from the 0 to 1 range to 0 to 255. For example, 0.5 gives 127.
		chartPaints.gradientPaint.setAlpha((int) (255 * lineSet.getAlpha()));
		
		if (lineSet.isGradientEnabled()) {
			// Vertical gradient from the highest point down to the chart bottom; x stays fixed at
			// the chart's left edge. Beyond that span the colors mirror. Null positions spread the
			// colors evenly.
			Shader gradient = new LinearGradient(super.getInnerChartLeft(), gradientStartlevel, super.getInnerChartLeft(),
					gradientEndlevel, lineSet.getGradientColors(), lineSet.getGradientPositions(), Shader.TileMode.MIRROR);
			chartPaints.gradientPaint.setShader(gradient);
		} else {
			chartPaints.gradientPaint.setShader(null);
		}
		
		// Closes the area down to the bottom under the last and first points in range. This
		// changes the caller's fillPath.
		fillPath.lineTo(lineSet.getEntry(lineSet.getEndIndex() - 1).getX(), gradientEndlevel);
		fillPath.lineTo(lineSet.getEntry(lineSet.getStartIndex()).getX(), gradientEndlevel);
		fillPath.close();

		canvas.drawPath(fillPath, chartPaints.gradientPaint);	
	
	}
	
	/**
	 * Apply shadow effect.
	 * 
	 * @param paint
	 * @param alpha
	 */
	private void applyShadow(Paint paint, float alpha) {		
		// Series alpha 0 to 1 becomes a paint alpha of 0 to 255.
		paint.setAlpha((int) (255 * alpha));
		// The shadow alpha is capped at the line's alpha, so a faded line never casts a stronger
		// shadow. For alpha 0.2 and shadow alpha 128, 51 is used.
		paint.setShadowLayer(chartPaints.shadowRadius, chartPaints.shadowDx, chartPaints.shadowDy, Color.argb(	            
	            ((int) (255 * alpha) < chartPaints.shadowAlpha) ? (int) (255 * alpha) : chartPaints.shadowAlpha,
	            chartPaints.shadowRed,
	            chartPaints.shadowGreen,
	            chartPaints.shadowBlue));
	}
	
	/**
	 * Clamps into [0, size-1] so that neighbour lookups at either end of the set stay valid.
	 */
	private static int clampIndex(int size, int index) {
		if (index > size - 1) {
			index = size - 1;
		} else if (index < 0) {
			index = 0;
		}
		

		return index;
    }
	
	/**
	 * Class that contains Paints and other decoration elements
	 * used for designing chart.
	 */
	class ChartPaints {
		
		//Paints used to draw the series
		private Paint gridPaint;
		/**
		 * Only the shadow settings are fixed at construction; the paints themselves are recreated
		 * on each attach.
		 */
		private Paint strokePaint;
		private Paint fillPaint;
        private Paint gradientPaint;

        //shadows
        private final float shadowRadius;
		private final float shadowDx;
		private final float shadowDy;
		private final int shadowColor;
		private int shadowAlpha;
		private int shadowRed;
		private int shadowBlue;
		private int shadowGreen;

		protected ChartPaints() {
			shadowRadius = 0;
			shadowDx = 0;
			shadowDy = 0;
			shadowColor = 0;
		}


		protected ChartPaints(TypedArray typedArray) {
			// Attribute indices within the ChartAttrs styleable; 0 is used when an attribute is
			// absent.
			shadowRadius = typedArray.getDimension(11, 0);
			shadowDx = typedArray.getDimension(9, 0);
			shadowDy = typedArray.getDimension(10, 0);
			shadowColor = typedArray.getColor(8, 0);
		}


		/**
		 * Inits every Paint.
		 */
		private void initPaints(){
			// Initialize a few things having to do with the shadow
			shadowAlpha = Color.alpha(shadowColor);
			// The color components are split once per attach, so applyShadow does not decode
			// shadowColor on every call.
			shadowRed = Color.red(shadowColor);
			shadowBlue = Color.blue(shadowColor);
			shadowGreen = Color.green(shadowColor);


			//Paints used in charts
			fillPaint = new Paint();
			// FILL_AND_STROKE makes the point circles extend by half the stroke width.
			fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			fillPaint.setAntiAlias(true);

			strokePaint = new Paint();
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setAntiAlias(true);

			gridPaint = new Paint();
			gridPaint.setStyle(Paint.Style.STROKE);
			gridPaint.setAntiAlias(true);
		    
		    gradientPaint = new Paint();
		    gradientPaint.setStyle(Paint.Style.FILL);
		}

		
		/**
		 * Release paints from memory.
		 */
		private void releasePaints() {
			// strokePaint is left as is, while the other three paints are dropped.
			gridPaint = null;
			gradientPaint = null;
			fillPaint = null;
		}
	}
	
	/**
	 * Series object used in line chart representation.
	 * 
	 *
	 */
	static public class ChartLine extends ChartSeries{

        /**
         * A point of a ChartLine. The drawing code reads each entry's x and y through getEntry.
         */
        static public class ChartLineEntry extends ChartPoint{

            public ChartLineEntry(String label, float value) {
                super(label, value, false);
            }
        }

        /**
		 * Line thickness.
		 */
		private float lineThickness = ToastUtil.dpToPx(4);

    	/**
    	 * Line color.
    	 */
		private int lineColor = 0xff000000;
		
		/**
		 * Dashed line options.
		 */
	    private int dashPhase;
	    
	    
	    /**
	     * Indicates if the points are drawn on the chart
	     */
    	private boolean showPoints = false;
    	
    	/**
    	 * The color of the chart points
    	 */
    	private int pointColor = 0xff000000;
    	
    	/**
    	 * The radius of the points
    	 */
    	private float pointRadius = ToastUtil.dpToPx(4);
    	
    	/**
    	 * Chart border style  
    	 */
    	private boolean gridEnabled = false;    	
    	/**
    	 * Chart border thickness
    	 */
    	private float gridThickness = ToastUtil.dpToPx(1);
    	/**
    	 * Chart border point color 
    	 */
    	private int pointStrokeColor = 0xff000000;

    	/**
    	 * Option to create a dashed line.
    	 */
    	private boolean dashed = false;
    	/**
    	 * Option to create a smooth line (curve).
    	 */
    	private boolean smooth = false;
    	/**
    	 * Chart fill style 
    	 */
    	private boolean fillEnabled = false;
    	/**
    	 * Used only when fill is enabled.
    	 */
    	private int fillColor = 0xff000000;
    	/**
    	 * Gradient option. Default value is disabled.
    	 */
    	private boolean gradientEnabled = false;
        /**
         * Read only when gradient is enabled; LinearGradient needs at least two colors.
         */
        private int[] gradientColors = null;
        private float[] gradientPositions = null;


        /**
         * Start index to began drawing.
         */
        private int startIndex = 0;

        /**
         * End index where to stop drawing.
         */
        private int endIndex = 0;

        /**
         * Background drawable
         */
        private Drawable background = null;


        /**
         * Add a point and its label.
         *
         * @param label Point label
         * @param value Point value
         */
        public void addEntry(String label, float value) {
            ChartLineEntry chartItem = new ChartLineEntry(label, value);
            addEntryItem(chartItem);
        }

        /**
         * Add ChartLineEntry
         *
         * @param entry
         */
        public void addEntryItem(final ChartLineEntry entry) {
            addEntry(entry);
        }
        /**
         * Add multiple points to the set.
         *
         * @param labels Array of points labels
         * @param values Array of points values
         */
        public void addEntries(String[] labels, float[] values) {

            // A length mismatch is only logged. The loop still runs over labels.length, so a
            // shorter values array throws after earlier entries have already been added.
            if (labels.length != values.length) {
                Log.e("com.statistic.LineSet", "Arrays size doesn't match.", new IllegalArgumentException());
            }

            int size = labels.length;
            for (int i = 0; i < size; i++)
                addEntry(labels[i], values[i]);
        }

        public boolean isShowPoints() {
            return showPoints;
        }
        public boolean isGridEnabled() {
            return gridEnabled;
        }

        public boolean isDashed() {
            return dashed;
        }

        public boolean isSmooth() {
            return smooth;
        }

        /**
         * Border thickness of the points
         *
         * @return
         */
        public float getGridThickness() {
            return gridThickness;
        }

        public float getLineThickness() {
            return lineThickness;
        }

        public int getLineColor() {
            return lineColor;
        }

        public int getPointColor() {
            return pointColor;
        }

        public float getPointRadius() {
            return pointRadius;
        }

        public int getPointStrokeColor() {
            return pointStrokeColor;
        }

        public int getFillColor() {
            return fillColor;
        }

        public int[] getGradientColors() {
            return gradientColors;
        }

        public float[] getGradientPositions() {
            return gradientPositions;
        }

        public boolean isFillEnabled() {
            return fillEnabled;
        }

        public boolean isGradientEnabled() {
            return gradientEnabled;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getEndIndex() {
            // 0 means "to the end", so an explicit 0 cannot express an empty range.
            return (endIndex == 0) ? size() : endIndex;
        }

        public Drawable getBackground() {
            return background;
        }

        public int getDashPhase() {
            return dashPhase;
        }

        /* SETTERS */

        /**
         * Make the line smooth.
         *
         * @param smooth Value
         */
        public ChartLine setSmooth(boolean smooth) {
            this.smooth = smooth;
            return this;
        }


        /**
         * Line Thickness
         *
         * @param lineThickness Thickness value
         * @return ChartLine set
         */
        public ChartLine setLineThickness(float lineThickness) {
            // Non-positive values are logged but still stored.
            if (lineThickness <= 0) {
                Log.e("com.statistic.LineSet", "Line thickness <= 0.", new IllegalArgumentException());
            }
            this.lineThickness = lineThickness;
            return this;
        }


        /**
         * Line Color
         *
         * @param lineColor Color value
         * @return ChartLine set
         */
        public ChartLine setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        /**
         * Show points
         *
         * @param showPoints Value
         */
        public ChartLine setShowPoints(boolean showPoints) {
            this.showPoints = showPoints;
            return this;
        }

        /**
         * Point color
         *
         * @param pointColor color
         */
        public ChartLine setPointColor(int pointColor) {
            this.pointColor = pointColor;
            return this;
        }
        /**
         * Point radius
         *
         * @param pointRadius
         */
        public ChartLine setPointRadius(float pointRadius) {
            this.pointRadius = pointRadius;
            return this;
        }
        /**
         * Border Thickness
         *
         * @param gridThickness Thickness value
         * @return ChartLine set
         */
        public ChartLine setGridThickness(float gridThickness) {
            if (gridThickness <= 0) {
                Log.e("com.statistic.LineSet", "Grid thickness <= 0.", new IllegalArgumentException());
            }
            // Setting a border thickness also turns point borders on.
            this.gridEnabled = true;
            this.gridThickness = gridThickness;
            return this;
        }

        /**
         * Border Color of points
         *
         * @param pointStrokeColor Color value
         * @return ChartLine set
         */
        public ChartLine setPointStrokeColor(int pointStrokeColor) {
            this.pointStrokeColor = pointStrokeColor;
            return this;
        }





        /**
         * Fill the area under the line with the fill color.
         */
        public ChartLine setFillArea(boolean fillEnabled) {
            this.fillEnabled = fillEnabled;
            return this;
        }

        /**
         * Set custom start index to be used when drawing the line.
         */
        public ChartLine setStartIndex(int startIndex){
            // Negative values are logged but still stored.
            if(startIndex < 0){
                Log.e("com.statistic.LineSet", "Index can't be negative.", new IllegalArgumentException());
            }
            this.startIndex = startIndex;
            return this;
        }

        /**
         * Set custom end index to be used when drawing the line.
         *
         * @param endIndex
         */
        public ChartLine setEndIndex(int endIndex){
            // Checked against the size at call time, so entries should be added first.
            if(endIndex > size()){
                Log.e("com.statistic.LineSet", "Index cannot be greater than the set's size.", new IllegalArgumentException());
            }
            this.endIndex = endIndex;
            return this;
        }
	}


}
