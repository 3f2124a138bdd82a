/*
 * Places a menu layer, behindView, under the activity's content layer, aboveView, and opens it by
 * shifting aboveView right by behindWidth through translationX. Horizontal drags are intercepted
 * from children unless they start inside a registered ignored view; onTouchEvent follows the
 * finger, and release snaps open or closed at half the width. dispatchDraw darkens the uncovered
 * menu strip and draws a shadow at the content's left edge. attachToActivity needs the activity's
 * content view already set, and behindWidth stays 0 until setBehindWidth.
 */
package com.velbetix.app.android.view.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧滑动菜单：菜单在内容下面，打开时内容向右移开菜单宽度。全屏横向拖动可打开或关闭，
 * 忽略列表中的视图（以及第一页以外的 outletCarViewpager）上的拖动交给视图自己。
 */
public class SlidingMenu extends RelativeLayout {
	private static final String OUTLET_PAGER_TAG = "outletCarViewpager";

	private final FrameLayout behindView;
	private final FrameLayout aboveView;
	private final List<View> ignoredViews = new ArrayList<View>();
	private final int touchSlop;
	private Drawable shadowDrawable;
	private int shadowWidth;
	private float fadeDegree;
	private int behindWidth;
	private int barHeight;
	private boolean menuShowing;
	private boolean isFirstPosition = true;
	private float downX, downY;
	private boolean dragging;
	private boolean ignoreGesture;

	public SlidingMenu(Context context) {
		super(context);
		behindView = new FrameLayout(context);
		aboveView = new FrameLayout(context);
		// Added first, so the menu is drawn beneath the content; it stays invisible while closed.
		addView(behindView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		addView(aboveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behindView.setVisibility(View.INVISIBLE);
		// Distance in pixels a move must exceed before it counts as a drag.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	/**
	 * 菜单只在左边（0）
	 */
	public void setMode(int mode) {
	}

	/**
	 * 只有全屏拖动（1）一种方式
	 */
	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		shadowDrawable = getResources().getDrawable(resId);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	/**
	 * 把 Activity 的内容放到菜单上面；只移动内容区（1），标题栏之外的窗口不动
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		// Takes the first child of the content frame, so the content view must already be set;
		// that child moves into aboveView and this layout takes its place.
		View content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		aboveView.addView(content);
		contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutId) {
		behindView.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, behindView, true);
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
		// behindView's params exist from the constructor, so the width can be written directly.
		behindView.getLayoutParams().width = width;
		behindView.requestLayout();
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu(boolean animate) {
		menuShowing = true;
		behindView.setVisibility(View.VISIBLE);
		aboveView.setTranslationX(behindWidth);
		invalidate();
	}

	public void showContent(boolean animate) {
		menuShowing = false;
		aboveView.setTranslationX(0);
		behindView.setVisibility(View.INVISIBLE);
		invalidate();
	}

	public void addIgnoredView(View view) {
		// Duplicates are skipped so a view is checked once per touch.
		if (!ignoredViews.contains(view)) {
			ignoredViews.add(view);
		}
	}

	public void clearIgnoredViews() {
		ignoredViews.clear();
	}

	/**
	 * 状态栏高度；忽略视图在窗口中的位置减去它，才与本视图中触摸点的坐标一致
	 */
	public void setMallMainBarHeight(int height) {
		barHeight = height;
	}

	public void setIsFirstPositionFlag(boolean flag) {
		isFirstPosition = flag;
	}

	public boolean getIsFirstPositionFlag() {
		return isFirstPosition;
	}

	private boolean isInIgnoredView(MotionEvent event) {
		Rect rect = new Rect();
		for (View view : ignoredViews) {
			// 外销品牌翻页在第一页时，向右拖动仍打开菜单
			if (OUTLET_PAGER_TAG.equals(view.getTag()) && isFirstPosition) {
				continue;
			}
			// getGlobalVisibleRect gives window coordinates; shifting up by barHeight lines them
			// up with this layout's touch coordinates, e.g. a view at 300 with a 50 px bar is
			// tested at 250.
			if (view.isShown() && view.getGlobalVisibleRect(rect)) {
				rect.offset(0, -barHeight);
				if (rect.contains((int) event.getX(), (int) event.getY())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			dragging = false;
			// Ignored views count only while the menu is closed, so a drag over one can still
			// close an open menu.
			ignoreGesture = !menuShowing && isInIgnoredView(event);
			// 菜单打开时点内容区关闭菜单
			return menuShowing && downX >= behindWidth;
		case MotionEvent.ACTION_MOVE:
			if (ignoreGesture) {
				return false;
			}
			float dx = event.getX() - downX;
			// A drag starts once the horizontal move passes the slop, beats the vertical move and
			// points toward the other state: right to open, left to close. With slop 16, dx 20 and
			// dy 10 on a closed menu, it starts.
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
					&& (menuShowing ? dx < 0 : dx > 0)) {
				dragging = true;
			}
			// Once set, dragging stays true for the gesture, so later moves keep being
			// intercepted.
			return dragging;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getX() - downX;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming the press keeps the gesture here, which lets a tap on the shifted content
			// reach the close in ACTION_UP.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				behindView.setVisibility(View.VISIBLE);
				// The offset counts from the state at the press: with behindWidth 600 and the menu
				// open, dx -200 gives 400, above half, so release keeps it open.
				float offset = (menuShowing ? behindWidth : 0) + dx;
				aboveView.setTranslationX(Math.max(0, Math.min(behindWidth, offset)));
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				if (aboveView.getTranslationX() > behindWidth / 2f) {
					showMenu(true);
				} else {
					showContent(true);
				}
			} else if (menuShowing) {
				showContent(true);
			}
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			// Cancel returns to the state before the drag, whatever the current offset.
			if (menuShowing) {
				showMenu(false);
			} else {
				showContent(false);
			}
			dragging = false;
			return true;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float offset = aboveView.getTranslationX();
		// Alpha falls as the menu opens: fadeDegree 0.35, width 600 and offset 300 give 44, and
		// fully open gives 0; max(1, …) avoids dividing by zero before setBehindWidth.
		if (offset > 0) {
			// 菜单按拖开的比例变暗，内容左边画阴影
			int alpha = (int) (255 * fadeDegree * (1 - offset / Math.max(1, behindWidth)));
			canvas.save();
			canvas.clipRect(0, 0, offset, getHeight());
			canvas.drawColor(Color.argb(alpha, 0, 0, 0));
			canvas.restore();
			if (shadowDrawable != null) {
				// The shadow takes shadowWidth pixels just left of the content's edge, over the
				// menu.
				shadowDrawable.setBounds((int) offset - shadowWidth, 0, (int) offset, getHeight());
				shadowDrawable.draw(canvas);
			}
		}
	}
}
