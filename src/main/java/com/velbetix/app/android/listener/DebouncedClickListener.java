/*
 * Base click listener that drops clicks arriving within 2500 ms of the last accepted one and
 * passes the rest to onSingleClick, which subclasses override.
 */
package com.velbetix.app.android.listener;

import android.view.View;
import android.view.View.OnClickListener;

import java.util.Calendar;

public abstract class DebouncedClickListener implements OnClickListener {
	// 两次点击按钮之间的点击间隔不能少于2500毫秒
	public static final int CLICK_INTERVAL_MS = 2500;
	// 记录下上一次点击的时间
	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		System.out.println(currentTime+"currentTime");
		System.out.println(lastClickTime+"lastClickTime");
		// Rejected clicks leave lastClickTime unchanged: after a click accepted at 10000, a click
		// at 12000 (gap 2000) is ignored and one at 12600 (gap 2600) passes.
		if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
			System.out.println(currentTime - lastClickTime+"");
			lastClickTime = currentTime;
			onSingleClick(v);
		}
	}

	public void onSingleClick(View v) {
	}
}
