/*
 * Draws a vertical column of index letters, one equal-height row each, and reports which row a
 * finger is over. onSizeChanged sets the row height. onTouchEvent maps the touch Y to a row and
 * stores it in selectedIndex, and onDraw highlights that row. The listener hears each new row once
 * while the finger stays on it, and is told when the gesture ends.
 */
package com.oblalix.jjk.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.oblalix.jjk.utils.ReportUtil;

public class QuickIndexView extends View{
	private String[] letters = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
								"", "", "", "", "", "", ""};  //索引字母
	private float viewWidth, viewHeight;  //控件宽高
	private float letterHeight;  //每一个字母的高度
	private Paint paint; //画笔
	/**
	 * Also the value restored when the finger lifts or the gesture is cancelled.
	 */
	private int selectedIndex = -1;  //当前选中字母索引（默认初始值-1）
	private float touchY; //当前手指的Y坐标
	private OnTouchLetterChangeListener listener; //事件监听
	
	public QuickIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		//初始化画笔
		initPaint();
	}
	public QuickIndexView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}
	public QuickIndexView(Context context) {
		this(context, null);
	}
	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		//设置字体大小
		paint.setTextSize(ReportUtil.spToPx(12.0F));
		//设置字体颜色
		paint.setColor(Color.WHITE);
		//设置字体居中显示
		paint.setTextAlign(Paint.Align.CENTER);
		
	}
	/**
	 * 在尺寸改变的时候调用，会调用一次或多次
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		//获取控件宽度
		viewWidth = getMeasuredWidth();
		//获取控件高度
		viewHeight = getMeasuredHeight();
		//获取每一个字母的高度
		letterHeight = viewHeight / letters.length;
		
	}
	/**
	 * 绘制过程 
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//需要画多少个字母
		for(int i = 0; i < letters.length; i++){
			//画什么字母
			String text = letters[i];
			//字母的中心点
			//居中显示，再加上每个字母的高度
			float centerY = letterHeight / 2 + measureTextHeight(text) / 2 + letterHeight * i;
			// The color is set for every letter, so the white from initPaint never carries into a
			// draw.
			if(i == selectedIndex){  //选中颜色 白色
				paint.setColor(0xffffffff);
			}else{  //默认颜色 黑色
				paint.setColor(0xff000000);
			}
			drawLetter(canvas, text, centerY);
		}
		
	}
	private int measureTextHeight(String text) {
		Rect rect = new Rect();
		//测量文本的范围
		paint.getTextBounds(text, 0, text.length(), rect);
		return rect.height();
	}
	private void drawLetter(Canvas canvas, String text, float centerY) {
		//居中显示，x的水平位置要考虑到居中的轴线
		canvas.drawText(text, viewWidth / 2, centerY, paint);
	}
	/**
	 * 对触摸事件做处理
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				//拿到当前Y坐标
				touchY = event.getY();
				// Truncating division: at y = 130 with 20 px rows the index is 6. A touch past the
				// last row gives an index beyond the array, which is stored but not reported.
				int index = (int)(touchY / letterHeight);
				//将触摸到的字母传给监听
				if(index != selectedIndex){
					selectedIndex = index;
					if(selectedIndex >= 0 && selectedIndex < letters.length){
						if(listener != null){
							listener.onLetterTouched(letters[selectedIndex]);
							
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				selectedIndex = -1;
				if(listener != null){
					listener.onTouchReleased();//手指松开的回调
				}
				break;
		}
		// Redrawing on every event keeps the highlight in step with selectedIndex, including the
		// reset on release.
		invalidate();
		// Returning true claims the whole gesture, so MOVE and UP events keep arriving here.
		return true;
	}
	
	public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener){
		this.listener = listener;
	}
	public interface OnTouchLetterChangeListener{
          //手指松开的回调
         void onTouchReleased();
         //手指触摸到哪个字母的回调
         void onLetterTouched(String letter);
    }
}
