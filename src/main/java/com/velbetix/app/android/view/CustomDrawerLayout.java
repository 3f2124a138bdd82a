/*
 * A DrawerLayout that refuses to intercept touch events here, so touches go to the child views
 * first instead of being captured by the drawer's own drag handling.
 */
package com.velbetix.app.android.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *滑动菜单点击区域问题
 */
public class CustomDrawerLayout extends DrawerLayout {

	public CustomDrawerLayout(Context context) {
		super(context);
	}

	public CustomDrawerLayout(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;// 注意，这里是直接返回false，侧拉菜单就不会显示出来。
	}
}
