/*
 * Shows the amount due for one order and starts payment through PayHelper. initViews reads the
 * amount, order id and source flags from the intent. setupPay then attaches an
 * OrderPayResultListener to the same helper. A tap on the pay row shows the loading view and calls
 * pay, guarded by paying. Leaving through the title arrow or the back key finishes the screen.
 * When the screen was opened from the order-info flow, it first brings MyOrderActivity to the top
 * and posts all_close, so other subscribed screens finish too.
 */
package com.velbetix.app.android.activity.sellcars;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.activity.myorder.GeneratedOrderDetailActivity;
import com.velbetix.app.android.activity.myorder.MyOrderActivity;
import com.velbetix.app.android.tool.PayHelper;
import com.velbetix.app.android.view.LoadingDialog;

import java.text.DecimalFormat;

import org.simple.eventbus.EventBus;

/**
 * 交易下单支付界面
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Created in initViews, so setupPay must run after it; onCreate keeps that order.
	 */
	private PayHelper payHelper;

	/**
	 * Intent extra keys; the "from order info" flag uses GeneratedOrderDetailActivity's key.
	 */
	public static final String EXTRA_FROM_ORDER_DETAIL = "isFromOrderDetail";
	public static final String EXTRA_ORDER_ID = "orderid";
	public static final String EXTRA_PAY_AMOUNT = "payamount";

	private double payAmount;

	int orderId;
	boolean fromOrderDetail;
	boolean fromOrderInfo;

	// 支付时显示的loading提示
	LoadingDialog loadingDialog;

	// 是否正在进行支付操作
	boolean paying = false;

	// 格式化显示支付金额
	private DecimalFormat priceFormat = new DecimalFormat("0.00");

	@Override
	protected int getLayoutId() {
		return R.layout.activity_orderpay;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		setupPay();
	}

	private void initViews() {
		LinearLayout payLayout = (LinearLayout) findViewById(R.id.ll_orderpay_pay);

		TextView payAmountText = (TextView) findViewById(R.id.tv_orderpay_price);

		TextView titleView = (TextView) findViewById(R.id.tv_title);
		ImageView leftImg = (ImageView) findViewById(R.id.iv_left);
		titleView.setText("\u8ba2\u5355\u652f\u4ed8");
		leftImg.setVisibility(View.VISIBLE);

		loadingDialog = new LoadingDialog(this);
		addContentView(loadingDialog.createView(""), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		payHelper = new PayHelper(this);

		Intent intent = getIntent();
		// Missing extras give an amount of 0, shown as 0.00, and an order id of 0, which is what
		// pay then receives.
		payAmount = intent.getDoubleExtra(EXTRA_PAY_AMOUNT, 0);
		orderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
		fromOrderInfo = intent.getBooleanExtra(GeneratedOrderDetailActivity.isFromOrderInfoKey, false);
		fromOrderDetail = intent.getBooleanExtra(EXTRA_FROM_ORDER_DETAIL,
				false);
		payAmountText.setText(priceFormat.format(payAmount) + "\u5143");

		payLayout.setOnClickListener(this);
		leftImg.setOnClickListener(this);

	}

	/**
	 * 配置支付
	 */
	private void setupPay() {
		payHelper.setOnPayResultListener(new OrderPayResultListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_orderpay_pay:
			// This class only sets paying and never clears it, so later taps do nothing until
			// same-package code resets the package-private flag.
			if (!paying) {
				loadingDialog.show();
				paying = true;
				payHelper.pay(orderId, payAmount);
			}
			break;
		case R.id.iv_left:
			if (fromOrderInfo) {
				// 发送信号closeAll关闭全部Activity
				Intent myIntent = new Intent(this, MyOrderActivity.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing MyOrderActivity and removes the
				// screens above it in the task, instead of stacking a new copy.
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(myIntent);
				// The post reaches every subscriber registered for all_close, such as the
				// order-info and car-detail screens if they are still alive.
				EventBus.getDefault().post("result", "all_close");
				finish();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 按下了返回键(监听返回键的按下事件)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Repeat events from holding back go to the else branch, so the exit runs once per press.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 处理结束当前Activity的事件

			if (fromOrderInfo) {
				// 发送信号closeAll关闭全部Activity
				EventBus.getDefault().post("result", "all_close");
				// Here the post comes before MyOrderActivity is started, the reverse of the arrow
				// path in onClick.
				Intent myIntent = new Intent(this, MyOrderActivity.class);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(myIntent);
				finish();
			} else {
				finish();
			}
			result = true;
		} else {
			// 按下的是其他建，将事件往下分发
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
