/*
 * Shrinks the page leaving to the left down to half size, while pages at positive positions keep
 * full size and stay in place.
 */
package com.velbetix.app.android.view.effect;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页效果：离开的一页从前面缩小到后面
 */
public class ForegroundToBackgroundTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position) {
		float width = page.getWidth();
		// For position -0.3 the scale is 0.7 and the shift +0.09 of the width; at -0.5 and beyond
		// the scale stays at 0.5.
		float scale = Math.max(position > 0 ? 1f : 1f + position, 0.5f);
		page.setPivotX(width * 0.5f);
		page.setPivotY(page.getHeight() * 0.5f);
		page.setScaleX(scale);
		page.setScaleY(scale);
		page.setTranslationX(position > 0 ? 0 : -width * position * (1 - scale));
	}
}
