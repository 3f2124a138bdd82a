/*
 * Shows the tracking log of one order that is passed in whole as a Serializable extra, together
 * with the order's id, model, style, color and picture. readOrderFromIntent must run before
 * initViews, because initViews reads orderDetail and orderLogs. The car picture plays the same
 * scale animation as on the detail screen.
 */
package com.velbetix.app.android.activity.myorder;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.bll.adapter.OrderLogAdapter;
import com.velbetix.app.android.bll.net.model.response.entity.OrderDetailEntity;
import com.velbetix.app.android.bll.net.model.response.entity.OrderLogEntity;

import java.util.ArrayList;

public class SingleOrderTrackingActivity extends BaseActivity implements View.OnClickListener {

	private ListView trackingListView;
	private OrderDetailEntity orderDetail;
	private ArrayList<OrderLogEntity> orderLogs;
	private ImageView carImage;// 车系图片
	private AnimationSet clickAnimation;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_singleordertracking;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readOrderFromIntent();
		initViews();
	}

	private void initViews() {
		// 创建点击动画效果
		clickAnimation = new AnimationSet(true);
		// Same effect as on the detail screen: a scale from 1.0 to 1.2 pivoting at 80% of the
		// image's width and height, over 200 ms.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.8f);
		clickAnimation.addAnimation(scaleAnimation);
		clickAnimation.setDuration(200);

		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.text_ordertracking_title));

		ImageView leftIcon = (ImageView) findViewById(R.id.iv_left);
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setImageResource(R.drawable.public_arrowleft);
		leftIcon.setOnClickListener(this);

		trackingListView = (ListView) findViewById(R.id.lv_cartracking_statelist);
		// The adapter gets orderLogs, which is never null here and is empty when the order had no
		// logs.
		trackingListView.setAdapter(new OrderLogAdapter(this, orderLogs));

		// 底部订单相信视图
		((TextView) findViewById(R.id.iv_ordertracking_orderid)).setText("" + orderDetail.getOrderId()); // 订单号
		((TextView) findViewById(R.id.tv_myorders_item_brandnameandmodelname)).setText(orderDetail.getBrandName()
				+ " " + orderDetail.getModelName()); // 品牌车系;
		((TextView) findViewById(R.id.tv_myorders_item_stylename)).setText(orderDetail.getStyleName());// 款式
		((TextView) findViewById(R.id.tv_myorders_item_colorname)).setText(orderDetail.getColorName());// 颜色

		carImage = (ImageView) findViewById(R.id.iv_myorders_item_pic);
		// The model image is center-cropped, with the small no-picture car shown while it loads.
		Glide.with(this).load(orderDetail.getModelImgUrl()).centerCrop()
				.placeholder(R.drawable.public_nopic_car_small).into(carImage);
		carImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_myorders_item_pic: // 车系图片
			carImage.startAnimation(clickAnimation);// 点击动画
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	private void readOrderFromIntent() {
		// Requires the extras to carry a non-null OrderDetailEntity under orderLogDataKey, as the
		// tracking click in GeneratedOrderDetailActivity puts it.
		orderDetail = (OrderDetailEntity) getIntent().getExtras().getSerializable(GeneratedOrderDetailActivity.orderLogDataKey);
		// Copies the logs into a new list so the adapter always gets a list; a null log list
		// leaves it empty.
		orderLogs = new ArrayList<OrderLogEntity>();
		if (orderDetail.getOrderLogs() != null) {
			orderLogs.addAll(orderDetail.getOrderLogs());
		}
	}
}
