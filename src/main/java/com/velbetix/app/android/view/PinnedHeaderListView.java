/*
 * A ListView that draws an extra header view over its top edge, with the header's content and
 * state supplied by an adapter that must implement PinnedSectionAdapter. The header is measured in
 * onMeasure, placed in onLayout and drawn after the list's rows in dispatchDraw.
 * configureHeaderView asks the adapter for the state of a position and then hides the header,
 * shows it, or shifts it upward so that the next section can push it out.
 */
package com.velbetix.app.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 固顶标题的ListView，所使用的Adapter必须实现PinnedSectionAdapter接口
 */
public class PinnedHeaderListView extends ListView {

	private View pinnedHeader;
	private int pinnedHeaderWidth;
	private int pinnedHeaderHeight;
	private boolean isPinnedHeaderVisible = true;

	private PinnedSectionAdapter adapter;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeader(View view) {
		pinnedHeader = view;
		requestLayout();
	}

	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// A ListAdapter that does not implement PinnedSectionAdapter makes this cast throw
		// ClassCastException.
		this.adapter = (PinnedSectionAdapter) adapter;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (pinnedHeader != null) {
			// The header is not one of the list's rows, so it is measured here by hand; the size
			// it gets is used for layout and drawing.
			this.measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			pinnedHeaderWidth = pinnedHeader.getMeasuredWidth();
			pinnedHeaderHeight = pinnedHeader.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (pinnedHeader != null) {
			pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
			// Refreshes the header state for the current first visible row after each layout pass.
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedHeader != null && isPinnedHeaderVisible) {
			drawChild(canvas, pinnedHeader, getDrawingTime());
		}
	}

	public interface PinnedSectionAdapter {

		int STATE_GONE = 0;
		int STATE_VISIBLE = 1;
		int STATE_PUSHED_UP = 2;

		int getPinnedState(int position);

		void configurePinnedHeader(View headerView, int position, int alpha);
	}

	public void configureHeaderView(int position) {
		if (pinnedHeader == null) {
			return;
		}
		int state = adapter.getPinnedState(position);
		// A state outside the three constants leaves the header's visibility and position as they
		// were.
		switch (state) {
		case PinnedSectionAdapter.STATE_GONE:
			isPinnedHeaderVisible = false;
			break;
		case PinnedSectionAdapter.STATE_VISIBLE:
			adapter.configurePinnedHeader(pinnedHeader, position, 0);
			isPinnedHeaderVisible = true;
			pinnedHeader.layout(0, 0, pinnedHeaderWidth, pinnedHeaderHeight);
			break;
		case PinnedSectionAdapter.STATE_PUSHED_UP:
			adapter.configurePinnedHeader(pinnedHeader, position, 0);
			isPinnedHeaderVisible = true;
			View firstView = getChildAt(0);
			if (firstView != null) {
				int bottom = firstView.getBottom();
				int headerHeight = pinnedHeader.getHeight();
				int y;
				// Example: with a header 40 px tall and the first row's bottom at 25, y is -15, so
				// the header is laid out from -15 to 25 and its bottom follows the first row as it
				// scrolls off.
				if (bottom < headerHeight) {
					y = (bottom - headerHeight);
				} else {
					y = 0;
				}
				if (pinnedHeader.getTop() != y) {
					pinnedHeader.layout(0, y, pinnedHeaderWidth, pinnedHeaderHeight + y);
				}
			}
			break;
		}
	}

}
