/*
 * Pager adapter with one page per order. Each page shows the car's name, style, color and picture,
 * plus a list of the order's log entries. All pages share one scale animation built in the
 * constructor. CarTrackingAnimationListener and CarTrackingItemClickListener receive this adapter,
 * whose order list, pay listener and animation are package-visible fields. The page view is the
 * key object, and POSITION_NONE rebuilds every page when the data set changes.
 */
package com.velbetix.app.android.bll.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.model.response.entity.OrderFollowEntity;

import java.util.List;

public class CarTrackingViewPagerAdapter extends PagerAdapter {
	private Context context;
	List<OrderFollowEntity> orders;
	OrderListAdapter.OnPayClickListener listener;
	/**
	 * Shared by all pages and built once in the constructor.
	 */
	AnimationSet animationSet;

	public CarTrackingViewPagerAdapter(Context context,
			List<OrderFollowEntity> orders,
			OrderListAdapter.OnPayClickListener listener) {
		this.orders = orders;
		this.context = context;
		this.listener = listener;

		animationSet = new AnimationSet(true);
		// Grows from 1.0 to 1.2 on both axes around a pivot at 80% of the view's own width and
		// height, over 200 ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f,
				1.2f, Animation.RELATIVE_TO_SELF, 0.8f,
				Animation.RELATIVE_TO_SELF, 0.8f);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setDuration(200);
	}

	@Override
	public int getCount() {
		// Requires a non-null list; its size is the page count.
		return orders.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * PagerAdapter's default ViewGroup overloads delegate to this View overload and to the one for
	 * instantiateItem.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);

	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = View
				.inflate(context, R.layout.viewpager_item_cartracking, null);
		if (position <= orders.size()) {
			((ViewPager) container).addView(view);
			TextView carNameAndModelView = (TextView) view
					.findViewById(R.id.tv_myorders_item_carnameandmodel);
			TextView carStyleView = (TextView) view
					.findViewById(R.id.tv_myorders_item_carstyle);
			TextView colorNameView = (TextView) view
					.findViewById(R.id.tv_myorders_item_colorname);
			ListView carTrackingLv = (ListView) view
					.findViewById(R.id.lv_cartracking_statelist);
			// Brand and model names are joined with a single space.
			carNameAndModelView.setText(orders.get(position).getBrandName() + " "
					+ orders.get(position).getModelName());
			carStyleView.setText(orders.get(position).getStyleName());
			colorNameView.setText(orders.get(position).getColorName());
			ImageView carPicView = (ImageView) view
					.findViewById(R.id.iv_myorders_item_pic);
			// The listener receives this adapter and the whole page view.
			carPicView
					.setOnClickListener(new CarTrackingAnimationListener(this, view));
			Glide.with(context)
					.load(orders.get(position).getModelImgUrl())
					.centerCrop()
					.placeholder(R.drawable.public_nopic_car_small)
					.into(carPicView);
			// An order without logs leaves the list with no adapter and no item click handling.
			if (orders.get(position).getOrderLogs() != null ) {
					// Status 1 or 2 passes true to CarTrackingAdapter, and any other status passes
					// false; the page position is passed as well.
					if ((orders.get(position).getOrderStatus() == 1)
							|| (orders.get(position).getOrderStatus()) == 2) {
						carTrackingLv
								.setAdapter(new CarTrackingAdapter(context,
										position,
										orders.get(position).getOrderLogs(),
										true));
					} else {
						carTrackingLv
								.setAdapter(new CarTrackingAdapter(context,
										position,
										orders.get(position).getOrderLogs(), false));
					}
					// The listener gets this adapter and the page position.
					carTrackingLv
							.setOnItemClickListener(new CarTrackingItemClickListener(
									this, position));
				
			}
		}
		return view;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

}
