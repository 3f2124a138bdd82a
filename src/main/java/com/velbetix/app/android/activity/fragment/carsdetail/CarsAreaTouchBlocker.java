package com.velbetix.app.android.activity.fragment.carsdetail;

import android.view.MotionEvent;
import android.view.View;

/**
 * Installed on an overlay so touches stop there and never reach the lists underneath.
 */
class CarsAreaTouchBlocker implements android.view.View.OnTouchListener {
	final CarsAreaListFragment fragment;

	CarsAreaTouchBlocker(CarsAreaListFragment fragment) {
		this.fragment = fragment;
	}

	// Consumes every touch so it does not reach the views below.
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}
}
