/*
 * Wraps one scrollable child between a pull-down header and a pull-up footer in a vertical
 * LinearLayout. onInterceptTouchEvent takes over a vertical drag only when the child is scrolled
 * to the matching end, and onTouchEvent then slides the header by its top margin or reveals the
 * footer. Releasing far enough starts a refresh and calls the listener; the headerRefreshing and
 * footerRefreshing flags then block new pulls in both directions until onHeaderRefreshComplete or
 * onFooterRefreshComplete is called.
 */
package com.velbetix.app.android.view.listview;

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

/**
 * 下拉刷新、上拉加载更多。内容须是一个 AdapterView 或 ScrollView；头部藏在负的上边距后面，
 * 尾部在内容下方，拖动时按手指移动距离的 0.3 倍移动头部的上边距。
 */
public class PullToRefreshView extends LinearLayout {

	/** 下拉刷新监听 */
	public interface OnRefreshListener {
		void onRefresh(PullToRefreshView view);
	}

	/** 上拉加载更多监听 */
	public interface OnLoadMoreListener {
		void onLoadMore(PullToRefreshView view);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private View headerView;
	private View footerView;
	private int headerHeight;
	private int footerHeight;
	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	private int lastY;
	private int pullDirection = PULL_NONE;
	private boolean headerRefreshing;
	private boolean footerRefreshing;
	/** 为 true 时不能上拉加载 */
	private boolean footerDisabled;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_header, this, false);
		// Measured with unlimited specs before any layout so the negative margin hides exactly the
		// header's own height.
		headerHeight = measureHeight(headerView);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		params.topMargin = -headerHeight;
		// Added in the constructor, before the XML children, so the header is the first child.
		addView(headerView, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Appended after the inflated children, so the footer sits below the content; it starts
		// hidden.
		footerView = LayoutInflater.from(getContext()).inflate(R.layout.refresh_footer, this, false);
		footerHeight = measureHeight(footerView);
		footerView.setVisibility(View.GONE);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
		// If several children qualify the last of each kind found is kept, and atTop and atBottom
		// use the AdapterView when there is one.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) child;
			} else if (child instanceof ScrollView) {
				scrollView = (ScrollView) child;
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}

	private int measureHeight(View child) {
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return child.getMeasuredHeight();
	}

	public void setOnHeaderRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public View getmHeaderView() {
		return headerView;
	}

	/**
	 * @param disabled 为 true 时关闭上拉加载
	 */
	public void setFooterRfState(boolean disabled) {
		footerDisabled = disabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// getRawY is screen-relative, so moving the header and content does not change the
		// measured distance.
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = y;
			pullDirection = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaY = y - lastY;
			// Moves under 5 px, and any move while a refresh runs, are left to the child.
			if (Math.abs(deltaY) >= 5 && !headerRefreshing && !footerRefreshing) {
				if (deltaY > 0 && atTop()) {
					pullDirection = PULL_DOWN;
				} else if (deltaY < 0 && !footerDisabled && loadMoreListener != null && atBottom()) {
					pullDirection = PULL_UP;
				}
				// Returning true takes the rest of the gesture; lastY still holds the press
				// position, so the first move in onTouchEvent counts from there.
				return pullDirection != PULL_NONE;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (pullDirection == PULL_DOWN) {
				LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
				// The margin grows by 0.3 of each finger step and is floored at -headerHeight;
				// with a 60 px header, 200 px of total pull brings it to 0.
				setHeaderTopMargin(Math.max(-headerHeight, (int) (lp.topMargin + (y - lastY) * 0.3f)));
			} else if (pullDirection == PULL_UP && (y - lastY) * 0.3f <= -footerHeight) {
				// For a pull up lastY is not updated, so the distance is the total since the
				// press: a 60 px footer shows after 200 px of upward drag and stays visible if the
				// finger moves back.
				footerView.setVisibility(View.VISIBLE);
			}
			if (pullDirection == PULL_DOWN) {
				lastY = y;
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pullDirection == PULL_DOWN) {
				// A margin of 0 or more means the header was pulled fully into view.
				if (((LayoutParams) headerView.getLayoutParams()).topMargin >= 0) {
					startHeaderRefresh();
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			} else if (pullDirection == PULL_UP) {
				// PULL_UP is set only when loadMoreListener was non-null, which startFooterRefresh
				// relies on.
				if (footerView.getVisibility() == View.VISIBLE) {
					startFooterRefresh();
				}
			}
			pullDirection = PULL_NONE;
			return true;
		}
		// For other actions the event is consumed during a pull; otherwise LinearLayout handles
		// it.
		return pullDirection != PULL_NONE || super.onTouchEvent(event);
	}

	private boolean atTop() {
		if (adapterView != null) {
			// An empty AdapterView counts as at the top; otherwise the first adapter item must be
			// showing with its top not above the top padding.
			View first = adapterView.getChildAt(0);
			return first == null || (adapterView.getFirstVisiblePosition() == 0
					&& first.getTop() >= adapterView.getPaddingTop());
		}
		return scrollView.getScrollY() == 0;
	}

	private boolean atBottom() {
		if (adapterView != null) {
			// An empty AdapterView never counts as at the bottom; the last adapter item must be
			// showing with its bottom within the bottom padding.
			View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
			return last != null && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
					&& last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
		}
		View child = scrollView.getChildAt(0);
		// The ScrollView is at the bottom when its content height fits within the visible height
		// plus the scroll offset.
		return child != null && child.getMeasuredHeight() <= scrollView.getHeight() + scrollView.getScrollY();
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		lp.topMargin = topMargin;
		// Setting the params back requests a new layout, which moves the header and the content
		// below it.
		headerView.setLayoutParams(lp);
	}

	/**
	 * 显示头部并开始刷新
	 */
	public void startHeaderRefresh() {
		// Public so a caller can show the header and refresh without a pull; the flag blocks
		// further pulls until onHeaderRefreshComplete.
		headerRefreshing = true;
		setHeaderTopMargin(0);
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	private void startFooterRefresh() {
		footerRefreshing = true;
		footerView.setVisibility(View.VISIBLE);
		loadMoreListener.onLoadMore(this);
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void onHeaderRefreshComplete() {
		headerRefreshing = false;
		setHeaderTopMargin(-headerHeight);
	}

	/**
	 * 加载更多结束，隐藏尾部
	 */
	public void onFooterRefreshComplete() {
		footerRefreshing = false;
		footerView.setVisibility(View.GONE);
	}

}
