/*
 * Shows one order, fetched by the id passed in the intent, and offers actions that depend on its
 * status: cancel after a confirm dialog, pay, dial customer service, and open the tracking screen.
 * loadOrderDetail sends the request, and OrderDetailCallback stores the result in orderDetail and
 * calls showOrderDetail. cancelOrder sends the cancel, and CancelOrderCallback reloads on success.
 * The callbacks share the package-visible loading views and tip helpers with this class. A
 * "PaySucc" event only sets needsReload, and the reload runs on the next onResume.
 */
package com.velbetix.app.android.activity.myorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.activity.sellcars.OrderPayActivity;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqCancelOrderEntity;
import com.velbetix.app.android.bll.net.model.request.ReqOrderDetailEntity;
import com.velbetix.app.android.bll.net.model.response.entity.OrderDetailEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.LoadingHelper;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.view.ConfirmDialog;
import com.velbetix.app.android.view.LoadingDialog;

import java.text.DecimalFormat;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 未支付订单详情
 */
public class GeneratedOrderDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Extra key under which the whole OrderDetailEntity is handed to SingleOrderTrackingActivity
	 * as a Serializable.
	 */
	public final static String orderLogDataKey = "orderlog_data";
	/**
	 * Kept so onDestroy can cancel whichever requests are still held.
	 */
	private NetworkTask orderDetailRequest, cancelOrderRequest;

	private AnimationSet clickAnimation;

	/**
	 * Boolean extra; when true, leaving by the back key or the back icon also opens
	 * MyOrderActivity before finishing.
	 */
	public static final String isFromOrderInfoKey = "isfromorderinfo";
	private TextView orderIdText, // 订单号
			brandModelText, // 品牌车系
			styleText, // 款式
			colorText, // 颜色
			provinceCityText, // 省份城市
			dealerText, // 经销商
			userNameText, // 用户名
			phoneText, // 手机号
			payTypeText, // 支付类型
			totalAmountText, // 课订额
			remainAmountText, // 尾款
			payAmountText; // 支付金额
	private ImageView carImage;
	private Button cancelButton, payButton, callButton, refundButton;

	/**
	 * Null until a detail answer carries an order; set by OrderDetailCallback and read by the pay,
	 * call, tracking and refund-dial actions.
	 */
	OrderDetailEntity orderDetail;

	/**
	 * Separate overlays: OrderDetailCallback closes detailLoadingView, and CancelOrderCallback
	 * closes cancelLoadingView.
	 */
	LoadingDialog detailLoadingView, cancelLoadingView;

	LoadingHelper networkErrorView, emptyStateView;// 网络、空状态提醒

	/**
	 * Always two decimals, e.g. 1500 formats as "1500.00" and 0.5 as "0.50".
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");
	/**
	 * -1 means no id was passed, and loadOrderDetail then shows the no-such-order tip without
	 * sending a request.
	 */
	int orderId = -1;

	/**
	 * Set by the PaySucc subscriber and cleared in onResume once the reload has started.
	 */
	private boolean needsReload = false;
	private boolean isFromOrderInfo = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_generatedorderdetail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered before any request, so the PaySucc subscriber is live; onDestroy unregisters
		// it.
		EventBus.getDefault().register(this);
		if (getIntent().getExtras() != null) {
			// Missing keys fall back to -1 and false.
			orderId = getIntent().getExtras().getInt(MyOrderActivity.orderIdExtraKey, -1);
			isFromOrderInfo = getIntent().getExtras().getBoolean(isFromOrderInfoKey, false);
		}
		// Views must exist before loadOrderDetail, which shows a loading overlay or the empty tip.
		initViews();
		loadOrderDetail();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (orderDetailRequest != null) {
			orderDetailRequest.cancel(true);
		}
		if (cancelOrderRequest != null) {
			cancelOrderRequest.cancel(true);
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Picks up a payment finished on another screen by fetching the detail again once this
		// screen is visible.
		if (needsReload) {
			loadOrderDetail();
			needsReload = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initViews() {
		// 创建点击动画效果
		clickAnimation = new AnimationSet(true);
		// Scales from 1.0 to 1.2 on both axes around a pivot at 80% of the image's own width and
		// height, over 200 ms; with no fill-after set, the view goes back to normal size when it
		// ends.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.8f, ScaleAnimation.RELATIVE_TO_SELF, 0.8f);
		clickAnimation.addAnimation(scaleAnimation);
		clickAnimation.setDuration(200);

		((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.text_orderinfo_title));

		ImageView leftIcon = (ImageView) findViewById(R.id.iv_left);
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setImageResource(R.drawable.public_arrowleft);
		leftIcon.setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.layout_goto_cartracking)).setOnClickListener(this);

		// 网络弹出框
		detailLoadingView = new LoadingDialog(this);
		// Each loading overlay is added over the whole content area, and the two are shown and
		// dismissed independently.
		addContentView(detailLoadingView.createView(""), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		cancelLoadingView = new LoadingDialog(this);
		addContentView(cancelLoadingView.createView(""), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// 无网络提示
		networkErrorView = new LoadingHelper(this, null, this);
		emptyStateView = new LoadingHelper(this, null, null);

		orderIdText = (TextView) findViewById(R.id.tv_generatedorderdetail_orderid);
		carImage = (ImageView) findViewById(R.id.iv_generatedorderdetail_carpic);
		brandModelText = (TextView) findViewById(R.id.tv_generatedorderdetail_brandnameandmodelname);
		styleText = (TextView) findViewById(R.id.tv_generatedorderdetail_stylename);
		colorText = (TextView) findViewById(R.id.tv_generatedorderdetail_colorname);
		provinceCityText = (TextView) findViewById(R.id.tv_generatedorderdetail_provincenameandcityname);
		dealerText = (TextView) findViewById(R.id.tv_generatedorderdetail_distributor);
		userNameText = (TextView) findViewById(R.id.tv_generatedorderdetail_username);
		phoneText = (TextView) findViewById(R.id.tv_generatedorderdetail_phone);
		payTypeText = (TextView) findViewById(R.id.tv_generatedorderdetail_paytype);
		totalAmountText = (TextView) findViewById(R.id.tv_generatedorderdetail_totalamount);
		remainAmountText = (TextView) findViewById(R.id.tv_generatedorderdetail_remainamount);
		payAmountText = (TextView) findViewById(R.id.tv_generatedorderdetail_payamount);
		cancelButton = (Button) findViewById(R.id.btn_generatedorderdetail_cancel);
		payButton = (Button) findViewById(R.id.btn_generatedorderdetail_pay);
		callButton = (Button) findViewById(R.id.btn_generatedorderdetail_call);
		refundButton = (Button) findViewById(R.id.btn_generatedorderdetail_refund);

		cancelButton.setOnClickListener(this);
		payButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		refundButton.setOnClickListener(this);
		carImage.setOnClickListener(this);
	}

	/**
	 * 点击返回按钮处理
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Only key-down is handled, and the event is consumed, so the back key finishes once and
		// the key-up does not reach super.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isFromOrderInfo) {
				// Matches the back icon in onClick, so both ways out behave the same.
				startActivity(new Intent(GeneratedOrderDetailActivity.this, MyOrderActivity.class));
			}
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.layout_goto_cartracking: // 点击跳转到车况追踪
			Bundle bundle = new Bundle();
			// The tracking screen reads this entity back under the same key; if no detail has
			// loaded yet, null is put.
			bundle.putSerializable(orderLogDataKey, orderDetail);
			intent = new Intent();
			intent.setClass(GeneratedOrderDetailActivity.this,
					SingleOrderTrackingActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		case R.id.iv_generatedorderdetail_carpic: // 车系图片
			carImage.startAnimation(clickAnimation);// 点击动画
			break;
		case R.id.btn_generatedorderdetail_cancel: // 取消订单
			// The dialog's listener calls cancelOrder with the current orderId, and nothing is
			// sent until the user confirms.
			ConfirmDialog confirmDialog = new ConfirmDialog(new CancelOrderConfirmListener(this), this,
					getString(R.string.text_dialog_orderdetail_cancelorder_str));
			confirmDialog.show();
			break;
		case R.id.btn_generatedorderdetail_pay: // 立即支付
			intent = new Intent(this, OrderPayActivity.class);
			// Takes the id and amount from the loaded detail, not from the orderId field.
			intent.putExtra(OrderPayActivity.EXTRA_ORDER_ID, orderDetail.getOrderId());
			intent.putExtra(OrderPayActivity.EXTRA_PAY_AMOUNT, orderDetail.getPayAmount());
			intent.putExtra(OrderPayActivity.EXTRA_FROM_ORDER_DETAIL, true);// 判断是否从订单详情进入支付界面
			startActivity(intent);
			break;
		case R.id.btn_generatedorderdetail_refund: // 退款服务
			// Unlike the call button, refund goes through a confirm dialog before
			// DialServiceListener opens the dialer with the same service number.
			ConfirmDialog confirmDialog2 = new ConfirmDialog(new DialServiceListener(this), this,
					getString(R.string.text_dialog_orderdetail_refund_str));
			confirmDialog2.show();
			break;
		case R.id.btn_generatedorderdetail_call: // 电话客服
			// Opens the dialer with the number filled in; ACTION_DIAL places no call by itself.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderDetail.getCustomerServicePhone())));
			break;
		case R.id.no_networklly:
			// Retry from the network tip: both tips are hidden before the new load, so an old
			// message does not stay over the refreshed detail.
			emptyStateView.hide();
			networkErrorView.hide();
			loadOrderDetail();
			break;
		case R.id.iv_left:
			if (isFromOrderInfo) {
				startActivity(new Intent(GeneratedOrderDetailActivity.this, MyOrderActivity.class));
			}
			finish();
			break;
		default:
			break;
		}
	}

	final void loadOrderDetail() {
		// Covers the -1 default from onCreate and any other negative id.
		if (orderId < 0) {
			emptyStateView.setTip(getString(R.string.text_tv_orderdetail_nothisorder), true);
			emptyStateView.showTip();
			return;
		}
		detailLoadingView.show();
		ReqOrderDetailEntity reqOrderDetailEntity = new ReqOrderDetailEntity();
		// The user id comes from preferences and is 0 when none is stored.
		reqOrderDetailEntity.setUserId(PreferenceUtil.getInt(this, AppConstants.useridKey, 0));
		reqOrderDetailEntity.setOrderId(orderId);
		// Replaces any earlier request held here, so onDestroy cancels only the latest one.
		orderDetailRequest = RequestManager.getInstance().requestParallel(this, AppConstants.orderDetailUrl,
				reqOrderDetailEntity, new OrderDetailCallback(this));
	}

	/**
	 * Takes the id as a parameter, and CancelOrderConfirmListener passes the activity's own
	 * orderId; the reason text comes from resources.
	 */
	void cancelOrder(int orderId) {
		this.cancelLoadingView.show();
		ReqCancelOrderEntity reqCancelOrderEntity = new ReqCancelOrderEntity();
		reqCancelOrderEntity.setUserId(PreferenceUtil.getInt(this, AppConstants.useridKey, 0));
		reqCancelOrderEntity.setOrderId(orderId);
		reqCancelOrderEntity.setReason(getString(R.string.text_orderinfo_cacelreason));
		cancelOrderRequest = RequestManager.getInstance().requestParallel(this, AppConstants.cancelOrderUrl,
				reqCancelOrderEntity, new CancelOrderCallback(this));
	}

	public void showOrderDetail(OrderDetailEntity order) {
		// Concatenating with "" turns the id into text.
		orderIdText.setText("" + order.getOrderId());
		brandModelText.setText(order.getBrandName() + " " + order.getModelName());
		styleText.setText(order.getStyleName());
		colorText.setText(order.getColorName());
		provinceCityText.setText(order.getProvinceName() + " " + order.getCityName());
		dealerText.setText(order.getDealerName());
		userNameText.setText(order.getUserName());
		phoneText.setText(order.getPhone());
		payTypeText.setText(order.getOrderType());
		// Amounts use priceFormat plus "元", e.g. a total of 20000 shows as "20000.00元".
		totalAmountText.setText(priceFormat.format(order.getTotalAmount()) + "元");
		payAmountText.setText(priceFormat.format(order.getPayAmount()) + "元");
		remainAmountText.setText(priceFormat.format(order.getRemainAmount()) + "元");
		// Only statuses 1 and 2 show cancel and pay, and 3 and 304 show only the refund button;
		// every other status, unknown ones included, shows only the call button.
		switch (order.getOrderStatus()) {
		case 1:
		case 2:
			cancelButton.setVisibility(View.VISIBLE);
			payButton.setVisibility(View.VISIBLE);
			callButton.setVisibility(View.GONE);
			refundButton.setVisibility(View.GONE);
			break;
		case 3:
		case 304:
			cancelButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			refundButton.setVisibility(View.VISIBLE);
			callButton.setVisibility(View.GONE);
			break;
		default:
			cancelButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			refundButton.setVisibility(View.GONE);
			callButton.setVisibility(View.VISIBLE);
			break;
		}
		// The placeholder car picture shows until the model image loads, center-cropped to fill
		// the view.
		Glide.with(this).load(order.getModelImgUrl()).centerCrop()
				.placeholder(R.drawable.public_nopic_car_small).into(carImage);
	}


	@Subscriber(tag = "PaySucc")
	private void updateViewForPaySucc(String t) {
		needsReload = true;
	}
}
