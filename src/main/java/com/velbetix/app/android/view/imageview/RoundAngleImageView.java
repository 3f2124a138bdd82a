/*
 * Clips the whole view, background included, to a rounded rectangle with a 5 dp corner radius.
 */
package com.velbetix.app.android.view.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片，背景色也画在圆角内
 */
public class RoundAngleImageView extends ImageView {
	private final Path clipPath = new Path();
	private final float radius;

	public RoundAngleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// At density 2 the radius is 10 px.
		radius = 5 * context.getResources().getDisplayMetrics().density;
	}

	@Override
	public void draw(Canvas canvas) {
		// The path is rebuilt on each draw to follow the current size; clipping in draw rather
		// than onDraw also cuts the background.
		clipPath.reset();
		clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clipPath);
		super.draw(canvas);
		canvas.restore();
	}
}
