/*
 * Draws a rounded rectangle with corner radius 10, filled in a chosen color and outlined in gray 3
 * px wide, on a white background. Its bounds come from setOffset and setContentSize, which only
 * store the values. Neither calls invalidate, so a redraw must be requested separately for changes
 * to show.
 */
package com.velbetix.app.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundRectView extends View {

	private Paint linePaint = new Paint();
	private Paint rectPaint = new Paint();
	private int contentWidth = 100;
	private int contentHeight = 100;
	private int startX = 50;
	private int startY = 50;
	private int color;

	/**
	 * The XML constructors leave color at 0, which is fully transparent, so only the outline shows
	 * until setColor is called.
	 */
	public RoundRectView(Context context, int color) {
		super(context);
		this.color = color;
	}


	public RoundRectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RoundRectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContentSize(int width, int height) {
		contentWidth = width;
		contentHeight = height;
	}
	
	public int getContentWidth(){
		return contentWidth;
	}

	public void setOffset(int startX, int startY) {
		this.startX = startX;
		this.startY = startY;
	}
	public int getContentHeight(){
		return contentHeight;
	}

	public void setColor(int color) {
		this.color = color;
	}
	public int getColor(){
		return color;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		rectPaint.setAntiAlias(true);
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.GRAY);
		rectPaint.setColor(this.color);
		canvas.drawColor(Color.WHITE);
		linePaint.setStrokeWidth(3);
		linePaint.setStyle(Paint.Style.STROKE);

		rectPaint.setStrokeWidth(3);
		rectPaint.setStyle(Paint.Style.FILL);
		RectF rect = new RectF();
		// contentWidth and contentHeight are used as the right and bottom edges, not as sizes
		// added to the offset. With the defaults the box runs from 50 to 100, a 50 px square.
		rect.left = startX;
		rect.top = startY;
		rect.right = contentWidth;
		rect.bottom = contentHeight;
		canvas.drawRoundRect(rect, 10, 10, rectPaint);

		RectF rect0 = new RectF();
		rect0.left = startX;
		rect0.top = startY;
		rect0.right = contentWidth;
		rect0.bottom = contentHeight;

		canvas.drawRoundRect(rect0, 10, 10, linePaint);

	}
}
