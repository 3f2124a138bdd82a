/*
 * Auto-advancing banner pager whose adapter holds realCount pages plus a copy at each end. A
 * Handler on the main looper reposts scrollTask every three seconds while autoScroll is set; a
 * press cancels the pending step and lifting the finger reposts it. When scrolling settles on a
 * copy the pager jumps without animation to the matching real page, and a page selection updates
 * the dots in indicatorPoints.
 */
package com.velbetix.app.android.view.imgviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 循环轮播的海报翻页。数据按 [最后一张, 1..n, 第一张] 排列：停在第 0 页时无动画跳到第 n 页，
 * 停在第 n+1 页时跳到第 1 页。定时翻到下一页，按住时暂停。
 */
public class CirCleViewPager extends ViewPager {
	private static final long INTERVAL = 3000L;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ViewGroup indicatorPoints;
	private int realCount;
	private boolean autoScroll;

	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			// Needs more than two adapter pages, that is at least one real page plus both copies;
			// the task reschedules itself even when it does not move.
			if (autoScroll && getAdapter() != null && getAdapter().getCount() > 2) {
				setCurrentItem(getCurrentItem() + 1, true);
			}
			scheduleNext();
		}
	};

	public CirCleViewPager(Context context) {
		this(context, null);
	}

	public CirCleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setOnPageChangeListener holds a single listener, so a caller setting another one
		// replaces the dot updates and the copy jumps.
		setOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updatePoints(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == SCROLL_STATE_IDLE) {
					jumpFromCopy();
				}
			}
		});
	}

	/**
	 * @param points 指示点容器，每个真实海报一个点
	 * @param count  真实海报数量
	 */
	public void setIndicatorPoints(ViewGroup points, int count) {
		// count must match the number of real pages and of dots in points; 0 turns off both the
		// dots and the copy jumps.
		indicatorPoints = points;
		realCount = count;
	}

	public void setCurrentPage(int page, boolean smooth) {
		if (getAdapter() != null && page < getAdapter().getCount()) {
			setCurrentItem(page, smooth);
			updatePoints(page);
		}
	}

	private void jumpFromCopy() {
		int position = getCurrentItem();
		if (realCount > 0 && position == 0) {
			setCurrentItem(realCount, false);
		} else if (realCount > 0 && position == realCount + 1) {
			setCurrentItem(1, false);
		}
	}

	private void updatePoints(int position) {
		if (indicatorPoints == null || realCount == 0) {
			return;
		}
		// Maps a pager position to a dot: with realCount 3, position 0 (the copy of the last page)
		// gives 2, position 1 gives 0 and position 4 (the copy of the first) gives 0.
		int current = ((position - 1) % realCount + realCount) % realCount;
		for (int i = 0; i < indicatorPoints.getChildCount(); i++) {
			// 当前海报的点为禁用状态
			indicatorPoints.getChildAt(i).setEnabled(i != current);
		}
	}

	private void scheduleNext() {
		// Removing first keeps at most one pending step, so repeated starts or touch releases do
		// not stack timers.
		handler.removeCallbacks(scrollTask);
		if (autoScroll) {
			handler.postDelayed(scrollTask, INTERVAL);
		}
	}

	public void startAutoScroll() {
		autoScroll = true;
		scheduleNext();
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			// autoScroll stays set during the press, so the release reposts the step.
			handler.removeCallbacks(scrollTask);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			scheduleNext();
		}
		return super.dispatchTouchEvent(ev);
	}
}
