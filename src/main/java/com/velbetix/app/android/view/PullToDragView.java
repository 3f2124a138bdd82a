/*
 * A vertical container that lets the user drag past the top or bottom of an inner AdapterView or
 * ScrollView, revealing a header above it or a footer below it. The header is kept above the
 * visible area by a negative top margin. Each drag changes that margin, which moves the header and
 * every child after it together. onInterceptTouchEvent takes over a move only when the content is
 * already at the matching edge. onTouchEvent then applies a damped offset and updates headerState
 * or footerState, and lifting the finger puts the margin back to -headerHeight.
 */
package com.velbetix.app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.velbetix.app.android.R;

public class PullToDragView extends LinearLayout {

	private LayoutInflater inflater;

	private int lastY;

	private static final int DIRECTION_UP = 0;

	private static final int DIRECTION_DOWN = 1;

	private int pullDirection;

	private static final int STATE_RELEASE = 3;

	private static final int STATE_IDLE = 2;

	private static final int STATE_LOCKED = 4;

	/**
	 * A header or footer state of STATE_LOCKED stops any new drag from being intercepted.
	 */
	private int headerState;

	private int footerState;

	private int headerHeight;

	private int footerHeight;

	private View headerView, footerView;

	private AdapterView<?> adapterView;

	private ScrollView scrollView;

	public PullToDragView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullToDragView(Context context) {
		super(context);
		init();
	}

	private void init() {
		inflater = LayoutInflater.from(getContext());
		addHeaderView();
	}

	private void addHeaderView() {
		headerView = inflater.inflate(R.layout.refresh_header, this, false);
		headerView.setVisibility(View.INVISIBLE);
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, headerHeight);
		// A negative margin equal to the header's own height keeps it just above the top edge
		// until a drag moves it.
		params.topMargin = -headerHeight;
		addView(headerView, params);
	}

	private void addFooterView() {
		footerView = inflater.inflate(R.layout.refresh_footer, this, false);
		footerView.setVisibility(View.INVISIBLE);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, footerHeight);
		addView(footerView, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer is added after the inflated children, so it comes last; the header, added in
		// init, comes first.
		addFooterView();
		initContentAdapterView();
	}

	private void initContentAdapterView() {
		int count = getChildCount();
		// Header, content and footer make at least three children. The loop skips the last child,
		// which is the footer.
		if (count < 3) {
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		for (int i = 0; i < count - 1; ++i) {
			View view = getChildAt(i);
			if (view instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) view;
			}

			if (view instanceof ScrollView) {
				scrollView = (ScrollView) view;
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}
	}

	/**
	 * Measures a view before any parent size is known, so the header and footer heights are
	 * available during construction. A positive fixed height is used exactly; otherwise the view
	 * gets its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The DOWN position is stored here, and later MOVE events measure their distance from
			// it.
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastY;
			if (shouldIntercept(deltaY)) {
				return true;
			}
			break;
		}
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastY;
			if (pullDirection == DIRECTION_DOWN) {
				updateHeaderState(deltaY);
			} else if (pullDirection == DIRECTION_UP) {
				updateFooterState(deltaY);
			}
			lastY = y;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Both directions restore the same header margin. This also hides the footer again,
			// because the footer only appears as the margin becomes more negative.
			if (pullDirection == DIRECTION_DOWN) {
				setHeaderTopMargin(-headerHeight);
			} else if (pullDirection == DIRECTION_UP) {
				setHeaderTopMargin(-headerHeight);
			}
			break;
		}
		return super.onTouchEvent(event);
	}

	private boolean shouldIntercept(int deltaY) {
		boolean result = false;
		// Moves under 5 px are left to the child, so taps and small jitters still reach it.
		if (Math.abs(deltaY) < 5 || headerState == STATE_LOCKED
				|| footerState == STATE_LOCKED) {
			return result;
		}
		if (adapterView != null) {
			if (deltaY > 0) {
				View child = adapterView.getChildAt(0);
				if (child == null) {
					return result;
				}
				if (adapterView.getFirstVisiblePosition() == 0
						&& child.getTop() == 0) {
					pullDirection = DIRECTION_DOWN;
					return true;
				}
				int top = child.getTop();
				int padding = adapterView.getPaddingTop();
				// The list also counts as being at the top when the first row sits within 8 px of
				// the list's top padding.
				if (adapterView.getFirstVisiblePosition() == 0
						&& Math.abs(top - padding) <= 8) {
					pullDirection = DIRECTION_DOWN;
					return true;
				}
			} else if (deltaY < 0) {
				View lastChild = adapterView.getChildAt(adapterView
						.getChildCount() - 1);
				if (lastChild == null) {
					return result;
				}
				// A pull-up starts only when the last adapter item is visible and its bottom lies
				// inside this view.
				if (lastChild.getBottom() <= getHeight()
						&& adapterView.getLastVisiblePosition() == adapterView
								.getCount() - 1) {
					pullDirection = DIRECTION_UP;
					return true;
				}
			}
		}
		if (scrollView != null) {
			View child = scrollView.getChildAt(0);
			if (deltaY > 0 && scrollView.getScrollY() == 0) {
				pullDirection = DIRECTION_DOWN;
				result = true;
			} else if (deltaY < 0
					&& child.getMeasuredHeight() <= getHeight()
							+ scrollView.getScrollY()) {
				pullDirection = DIRECTION_UP;
				result = true;
			}
		}
		return result;
	}

	private void updateHeaderState(int deltaY) {
		int topMargin = applyDragOffset(deltaY);
		if (topMargin >= 0 && headerState != STATE_RELEASE) {
			headerState = STATE_RELEASE;
		} else if (topMargin < 0 && topMargin > -headerHeight) {
			headerState = STATE_IDLE;

		}
	}

	private void updateFooterState(int deltaY) {
		int topMargin = applyDragOffset(deltaY);
		// Pulling up makes the margin more negative. For example, with a header of 60 and a footer
		// of 50, the footer state becomes RELEASE at a margin of -110 or lower.
		if (Math.abs(topMargin) >= headerHeight + footerHeight
				&& footerState != STATE_RELEASE) {
			footerState = STATE_RELEASE;

		} else if (Math.abs(topMargin) < headerHeight + footerHeight) {
			footerState = STATE_IDLE;
		}
	}

	private int applyDragOffset(int deltaY) {
		LinearLayout.LayoutParams lp = (LayoutParams) headerView
				.getLayoutParams();
		// Only 30 percent of the finger movement is applied: dragging 20 px down from a margin of
		// -60 gives -54.
		float newTopMargin = lp.topMargin + deltaY * 0.3f;
		// When pulling up, moving back down stops once the margin is within the header's height.
		// When pulling down, moving back up stops at -headerHeight, so a drag cannot push the
		// header past its resting place.
		if (deltaY > 0 && pullDirection == DIRECTION_UP
				&& Math.abs(lp.topMargin) <= headerHeight) {
			return lp.topMargin;
		}
		if (deltaY < 0 && pullDirection == DIRECTION_DOWN
				&& Math.abs(lp.topMargin) >= headerHeight) {
			return lp.topMargin;
		}
		lp.topMargin = (int) newTopMargin;
		headerView.setLayoutParams(lp);
		invalidate();
		return lp.topMargin;
	}

	private void setHeaderTopMargin(int topMargin) {
		LinearLayout.LayoutParams lp = (LayoutParams) headerView
				.getLayoutParams();
		lp.topMargin = topMargin;
		headerView.setLayoutParams(lp);
		invalidate();
	}

	public void resetHeader() {
		setHeaderTopMargin(-headerHeight);
		headerState = STATE_IDLE;
	}

	public void resetFooter() {
		setHeaderTopMargin(-headerHeight);
		footerState = STATE_IDLE;
	}

}
