/*
 * Swallows every touch on the loading overlay by returning true, so taps do not reach the views
 * underneath it.
 */
package com.velbetix.app.android.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 防止点击穿透
 */
class ConsumeTouchListener implements View.OnTouchListener {
	final LoadingDialog loadingDialog;

	ConsumeTouchListener(LoadingDialog loadingDialog) {
		this.loadingDialog = loadingDialog;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
