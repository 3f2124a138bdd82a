/*
 * Pager adapter that slices a flat list of outlet cars into pages of itemsPerPage logos. Each page
 * inflates a layout with six fixed ImageViews. The caller supplies the page count through the
 * constructor or setCount; it is not derived from the list. setItemLayout supplies margins and
 * sizes that are applied to every slot. Slots without a car stay invisible. Each filled slot loads
 * its logo with Glide and gets a WebViewClickListener built from the car's brand name and URL.
 * Pages are keyed by their view and rebuilt on every data set change.
 */
package com.velbetix.app.android.bll.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.OutletCarEntity;

import java.util.ArrayList;
import java.util.List;

public class OutletCarViewPagerAdapter extends PagerAdapter {

	private int itemsPerPage;
	/**
	 * Page count set by the caller; it is not checked against the size of cars.
	 */
	private int count;
	Context context;
	private List<OutletCarEntity> cars;
	/**
	 * Pixel values from setItemLayout; they stay 0 until that method is called.
	 */
	private int firstLeftMargin;
	private int rightMargin;
	private int middleLeftMargin;
	private int itemWidth;
	private int itemHeight;

	public OutletCarViewPagerAdapter(int count, int itemsPerPage,
			List<OutletCarEntity> cars, Context context) {
		this.count = count;
		this.itemsPerPage = itemsPerPage;
		this.cars = cars;
		this.context = context;
	}

	@Override
	public int getCount() {
		return count;
	}

	/**
	 * The ViewPager only picks up the new count after notifyDataSetChanged.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE drops and rebuilds every page on notifyDataSetChanged.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}

	/**
	 * Must run before pages are instantiated, because instantiateItem reads these fields each
	 * time; otherwise every slot gets zero width and height.
	 */
	public void setItemLayout(int firstLeftMargin, int rightMargin,
			int middleLeftMargin, int itemWidth, int itemHeight) {
		this.firstLeftMargin = firstLeftMargin;
		this.rightMargin = rightMargin;
		this.middleLeftMargin = middleLeftMargin;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		List<ImageView> imageViews = new ArrayList<ImageView>();
		List<OutletCarEntity> data = new ArrayList<OutletCarEntity>();
		// A page covers the indices from position*itemsPerPage up to, but not including, the
		// smaller of that plus itemsPerPage and the list size. For example, with itemsPerPage 6
		// and 14 cars, page 2 covers indices 12 and 13, giving two logos.
		int startIndex = position * itemsPerPage;
		int endIndex = startIndex + itemsPerPage;
		if (endIndex >= cars.size()) {
			endIndex = cars.size();
		}
		for (int i = startIndex; i < endIndex; i++) {
			data.add(cars.get(i));
		}
		View view = View.inflate(context, R.layout.viewpager_item_outletcar,
				null);
		((ViewPager) container).addView(view);
		ImageView iv1 = (ImageView) view.findViewById(R.id.iv_outletcar_iv1);
		ImageView iv2 = (ImageView) view.findViewById(R.id.iv_outletcar_iv2);
		ImageView iv3 = (ImageView) view.findViewById(R.id.iv_outletcar_iv3);
		ImageView iv4 = (ImageView) view.findViewById(R.id.iv_outletcar_iv4);
		ImageView iv5 = (ImageView) view.findViewById(R.id.iv_outletcar_iv5);
		ImageView iv6 = (ImageView) view.findViewById(R.id.iv_outletcar_iv6);

		// Margins repeat in groups of three. Slots 1 and 4 get firstLeftMargin and the rest get
		// middleLeftMargin. Slots 3 and 6 also get rightMargin. Every slot is itemWidth by
		// itemHeight.
		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) iv1
				.getLayoutParams();
		layoutParams1.leftMargin = firstLeftMargin;
		layoutParams1.width = itemWidth;
		layoutParams1.height = itemHeight;
		iv1.setLayoutParams(layoutParams1);

		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) iv2
				.getLayoutParams();
		layoutParams2.leftMargin = middleLeftMargin;
		layoutParams2.width = itemWidth;
		layoutParams2.height = itemHeight;
		iv2.setLayoutParams(layoutParams2);

		LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) iv3
				.getLayoutParams();
		layoutParams3.leftMargin = middleLeftMargin;
		layoutParams3.rightMargin = rightMargin;
		layoutParams3.width = itemWidth;
		layoutParams3.height = itemHeight;
		iv3.setLayoutParams(layoutParams3);

		LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) iv4
				.getLayoutParams();
		layoutParams4.leftMargin = firstLeftMargin;
		layoutParams4.width = itemWidth;
		layoutParams4.height = itemHeight;
		iv4.setLayoutParams(layoutParams4);

		LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) iv5
				.getLayoutParams();
		layoutParams5.leftMargin = middleLeftMargin;
		layoutParams5.width = itemWidth;
		layoutParams5.height = itemHeight;
		iv5.setLayoutParams(layoutParams5);

		LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) iv6
				.getLayoutParams();
		layoutParams6.leftMargin = middleLeftMargin;
		layoutParams6.rightMargin = rightMargin;
		layoutParams6.width = itemWidth;
		layoutParams6.height = itemHeight;
		iv6.setLayoutParams(layoutParams6);

		// INVISIBLE rather than GONE keeps empty slots taking their space, so a short last page
		// keeps the same placement as a full page.
		iv1.setVisibility(View.INVISIBLE);
		iv2.setVisibility(View.INVISIBLE);
		iv3.setVisibility(View.INVISIBLE);
		iv4.setVisibility(View.INVISIBLE);
		iv5.setVisibility(View.INVISIBLE);
		iv6.setVisibility(View.INVISIBLE);

		imageViews.add(iv1);
		imageViews.add(iv2);
		imageViews.add(iv3);
		imageViews.add(iv4);
		imageViews.add(iv5);
		imageViews.add(iv6);

		// Car i goes into slot i, so a page's slice must hold at most six cars.
		for (int i = 0; i < data.size(); i++) {
			// Values are captured per iteration for the listener built below.
			final String carLogo = data.get(i).getLogoUrl();
			final String masterBrandName = data.get(i).getMasterBrandName();
			final String url = data.get(i).getUrl();
			imageViews.get(i).setVisibility(View.VISIBLE);
			Glide.with(context)
					.load(carLogo)
					.centerCrop()
					.placeholder(R.drawable.public_nopic_logo)
					.into(imageViews.get(i));
			ImageView img = imageViews.get(i);
			// Each filled slot gets its own listener carrying that car's brand name and URL.
			img.setOnClickListener(new WebViewClickListener(this, masterBrandName, url));
		}
		return view;
	}
}
