/*
 * Shows a four-page swipeable guide. onCreate builds a full-screen image view for each drawable,
 * attaches an adapter and a page listener to the ViewPager, and then keeps the incoming card id
 * extra. The adapter serves the stored image views for positions 0 to 2. For the last page it
 * inflates a layout with a start button, whose click listener reads the card id through the
 * adapter's reference to this activity.
 */
package com.velbetix.app.android.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 */
public class Guide_Activity extends BaseActivity{
	private ViewPager viewPager; //引导页的ViewPager
	private List<ImageView> pageViews;
	
	// 引导页图片
	private int[] guideImages = new int[] {R.drawable.guide_1, R.drawable.guide_2,
			R.drawable.guide_3, R.drawable.guide_4};
	
	private int currentPage = 0;
	/**
	 * Package-visible so GuideStartClickListener can forward it; it is set after initViews and
	 * read only when the start button is clicked.
	 */
	String intentExtra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);		
        initViews();
        intentExtra=getIntent().getStringExtra(AppConstants.htmlCardIdKey);
	}
	
	/**
	 * 加载图片视图
	 */
	private void initViews() {
		viewPager = (ViewPager)findViewById(R.id.image_slide_page);
		pageViews = new ArrayList<ImageView>();
        // One ImageView per drawable, scaled with FIT_XY so it fills the page whatever its aspect
        // ratio.
        for (int i = 0; i < guideImages.length; i++) {
        	ImageView guidePageView = new ImageView(this);
        	guidePageView.setImageResource(guideImages[i]);
        	guidePageView.setScaleType(ScaleType.FIT_XY);
        	pageViews.add(guidePageView);
        }
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	/**
	 * 实现图片轮播的适配器
	 */
	class GuidePagerAdapter extends PagerAdapter {
		// 供点击监听访问所属的Activity
		final Guide_Activity guideActivity = Guide_Activity.this;

		private GuidePagerAdapter() {
		}

		@Override
		public int getCount() {
			// The page count follows the drawable array, so position 3 below is the last of the
			// four pages.
			return guideImages.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the added view itself as the key object, so an identity
			// comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {

			// The last page uses the guide_click layout with its start button instead of the
			// prepared image view.
			if (position == 3) {
				View guideView = LayoutInflater.from(Guide_Activity.this).inflate(R.layout.guide_click, null);
				final ViewPager viewPager = (ViewPager) container;
				viewPager.addView(guideView);
				ImageView startButton = (ImageView) guideView.findViewById(R.id.bt_guide);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// The bottom margin is 9% of the screen height minus the status bar: with 1920
				// pixels and a 60-pixel bar, (1920 - 60) * 0.09 = 167.4, which is truncated to
				// 167.
				params.setMargins(0, 0, 0,(int)(float)((YicheMallApplication.displayMetrics.heightPixels - DensityUtil.getStatusBarHeight(getApplicationContext())) * 0.09));
				startButton.setLayoutParams(params);
				startButton.setOnClickListener(new GuideStartClickListener(this));
				return guideView;
			} else {
				ViewPager viewPager=(ViewPager) container;
				viewPager.addView(pageViews.get(position));
				return pageViews.get(position);
			}
			
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			final ViewPager viewPager = (ViewPager) container;
			// Removes a page that leaves the pager's kept range; instantiateItem adds the stored
			// view again later.
			viewPager.removeView((View) object);
		}
		
		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void finishUpdate(View container) {
		}
	}
		
	/**
	 * 每次滑动后执行的方法。参数表示滑动到第几个viewpage
	 */
	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		private int lastPosition = 0;
		@Override
		public void onPageSelected(int position) {
			// Both fields only record the index of the last selected page.
			currentPage = position;
			lastPosition = position;
		}
		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {

		}
		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide;
	}
}
