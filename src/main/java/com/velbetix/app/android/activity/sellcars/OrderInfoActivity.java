/*
 * Shows the car, price and promotion details of one pending purchase and submits it as an order.
 * initViews reads an OnceOrderData from the orderinfodata extra, fills the views from it, sizes
 * the car image and loads it with Glide. Tapping the pay button validates the trimmed name and
 * phone and sends a user who is not logged in to StoreLoginActivity. Otherwise it calls
 * submitOrder, which builds a ReqOrderPayEntity from orderData, the inputs and the stored user id,
 * and hands the response to OrderInfoResponseListener. EventBus registration in initViews lets an
 * all_close post finish the screen. onDestroy cancels the latest request and unregisters.
 */
package com.velbetix.app.android.activity.sellcars;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqOrderPayEntity;
import com.velbetix.app.android.bll.net.model.response.entity.OnceOrderData;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.tool.ToastUtil;
import com.velbetix.app.android.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 填写订购人信息并提交订单的界面
 */

public class OrderInfoActivity extends BaseActivity implements View.OnClickListener {

	// 点击立即下单进入的active，这个页面点击提交订单通过http请求下单

	private OnceOrderData orderData;

	/**
	 * Starts true and is cleared in initViews when the promotion text is null or empty; onClick
	 * then ignores taps on the promotion row.
	 */
	private boolean hasSalesInfo = true;

	// 定购人姓名编辑框
	private EditText nameInput;

	// 定购人电话编辑框
	private EditText phoneInput;

	private Button payButton;

	/**
	 * Set in onClick just before submitOrder, which reads this field and customerPhone to build
	 * the request.
	 */
	private String customerName;

	private String customerPhone;

	private NetworkTask payRequest;

	/**
	 * Always formats with two decimals, for example 1234.5 becomes 1234.50 and 80000 becomes
	 * 80000.00.
	 */
	private DecimalFormat priceFormat = new DecimalFormat("0.00");

	// 提交订单，loading提示
	LoadingDialog loadingDialog;

	// 未登录时跳转登录
	private boolean needLogin = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_orderinfo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
	}

	private void initViews() {
		EventBus.getDefault().register(this);

		loadingDialog = new LoadingDialog(this);
		// The loading view is laid over the whole content at full size, and submitOrder shows it
		// before sending the request.
		addContentView(loadingDialog.createView(""), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		// 页面标题
		TextView titleView = (TextView) findViewById(R.id.tv_title);
		payButton = (Button) findViewById(R.id.bt_orderinfo_pay);
		titleView.setText("\u7acb\u5373\u4e0b\u5355");
		// 返回按钮
		ImageView leftImg = (ImageView) findViewById(R.id.iv_left);
		leftImg.setVisibility(View.VISIBLE);
		payButton.setOnClickListener(this);
		// 左上角按钮，关闭当前页面
		leftImg.setOnClickListener(this);

		TextView carsNameText = (TextView) findViewById(R.id.tv_orderinfo_carsname);
		TextView carsTypeText = (TextView) findViewById(R.id.tv_orderinfo_carstype);
		TextView carsColorText = (TextView) findViewById(R.id.tv_orderinfo_carscolor);
		TextView carsAreaText = (TextView) findViewById(R.id.tv_orderinfo_carsarea);
		TextView carsDealerText = (TextView) findViewById(R.id.tv_orderinfo_carsdealer);
		// 车源总金额
		TextView totalPriceText = (TextView) findViewById(R.id.tv_orderinfo_cars_totalprice);
		// 车源定金
		TextView djPriceText = (TextView) findViewById(R.id.tv_orderinfo_cars_djprice);
		// 车源订单尾款
		TextView ddPriceText = (TextView) findViewById(R.id.tv_orderinfo_cars_ddprice);
		TextView orderPriceText = (TextView) findViewById(R.id.tv_orderinfo_order_price);
		// 没有促销信息时显示
		TextView noSalesInfoText = (TextView) findViewById(R.id.tv_orderinfo_nosalesinfo);
		ImageView carImage = (ImageView) findViewById(R.id.iv_orderinfo_pic);
		LinearLayout salesInfoLayout = (LinearLayout) findViewById(R.id.ll_orderinfo_salesinfo);
		ImageView arrow = (ImageView) findViewById(R.id.iv_orderinfo_salesinfo_jt);

		// 获取定购人信息输入框
		nameInput = (EditText) findViewById(R.id.et_orderinfo_name);
		phoneInput = (EditText) findViewById(R.id.et_orderinfo_phone);
		nameInput.requestFocus();

		// The extra must hold an OnceOrderData, since every view below reads from it without a
		// null check.
		orderData = (OnceOrderData) getIntent().getSerializableExtra(
				"orderinfodata");

		double ddPrice = 0;
		// With noDeposit equal to 1 the balance is the whole base price. Otherwise the payment
		// amount is taken off, so a base price of 150000 and a payment amount of 5000 give
		// 145000.00.
		if (orderData.getNoDeposit() == 1) {
			ddPrice = orderData.getBaseprice();
		} else {
			ddPrice = orderData.getBaseprice() - orderData.getPaymentAmount();
		}
		carsNameText.setText(orderData.getBrandName() + " "
				+ orderData.getName());
		carsTypeText.setText(orderData.getCarsname());
		carsColorText.setText(orderData.getCarscolor());
		carsAreaText.setText(orderData.getCarsarea());
		carsDealerText.setText(orderData.getCarsdealer());
		totalPriceText.setText(priceFormat.format(orderData.getBaseprice())
				+ "\u5143");
		djPriceText.setText(priceFormat.format(orderData.getCarsdjprice()) + "\u5143");
		// The order price row shows the same deposit value as djPriceText.
		orderPriceText.setText(priceFormat.format(orderData.getCarsdjprice())
				+ "\u5143");
		ddPriceText.setText(priceFormat.format(ddPrice) + "\u5143");
		// A null or empty promotion text hides the arrow and shows a fixed note instead.
		if (orderData.getSalesInfo() == null
				|| "".equals(orderData.getSalesInfo())) {
			hasSalesInfo = false;
			arrow.setVisibility(View.GONE);
			noSalesInfoText.setText("\u6682\u65e0\u4fc3\u9500\u6d3b\u52a8");
			noSalesInfoText.setVisibility(View.VISIBLE);
		}

		int screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();
		// Both terms use integer division. A 1080-pixel-wide screen gives 540 - 154 = 386 pixels,
		// and the height set below becomes (int)(386 / 1.5) = 257.
		int carImageWidth = screenWidth / 2 - screenWidth / 7;
		// 图片的宽高比是3:2，设置图片大小
		LinearLayout.LayoutParams carImageParams = (LinearLayout.LayoutParams) carImage
				.getLayoutParams();
		carImageParams.width = carImageWidth;
		carImageParams.height = (int) (carImageWidth / 1.5);

		// Glide gets the application context, and the placeholder image shows until the URL has
		// loaded.
		Glide.with(getApplicationContext()).load(orderData.getImgUrl()).centerCrop()
		.placeholder(R.drawable.public_nopic_car_small).into(carImage);

		salesInfoLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_orderinfo_salesinfo:
			if (hasSalesInfo) {
				Intent intent = new Intent(this, SalesInfoActivity.class);
				intent.putExtra("sales_info", orderData.getSalesInfo());
				startActivity(intent);
			}
			break;
		case R.id.bt_orderinfo_pay:
			// Inputs are trimmed, so a name of only spaces counts as empty and brings up the name
			// prompt.
			customerName = nameInput.getText().toString().trim();
			customerPhone = phoneInput.getText().toString().trim();
			// Checks run in the order name, phone presence, phone format, then login. The first
			// failure shows its toast and nothing further runs.
			if ("".equals(customerName)) {
				ToastUtil.show(getApplicationContext(),
						R.string.cars_order_info_inputname, Toast.LENGTH_SHORT);
			} else if ("".equals(customerPhone)) {
				ToastUtil.show(getApplicationContext(),
						R.string.cars_order_info_inputphone, Toast.LENGTH_SHORT);
			} else if (!isValidPhone(customerPhone)) {
				ToastUtil.show(getApplicationContext(),
						R.string.cars_order_info_inputsure_phone, Toast.LENGTH_SHORT);
			} else {
				// A logged-out user is sent to login with needLogin set, and nothing is submitted.
				// submitOrder is private and reached only from this branch, so the button has to
				// be tapped again after logging in.
				if (!DensityUtil.isLoggedIn(this)) {
					needLogin = true;
					startActivity(new Intent(this, StoreLoginActivity.class));
					return;
				}
				submitOrder();
			}
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	// 提交订单
	private void submitOrder() {
		// The loading view is shown before the request is built. Nothing in this class dismisses
		// it; the package-private field leaves that to same-package code.
		loadingDialog.show();

		ReqOrderPayEntity reqPayEntity = new ReqOrderPayEntity();
		reqPayEntity.setCarId(orderData.getCarId());
		reqPayEntity.setApplicationGuid(getResources().getString(
				R.string.app_guid));
		reqPayEntity.setCityId(orderData.getCityId());
		reqPayEntity.setColorId(orderData.getColorId());

		// The creator id comes from stored preferences and falls back to 0 when no user id has
		// been saved.
		reqPayEntity.setCreateUserId(PreferenceUtil.getInt(this,
				AppConstants.useridKey, 0));
		reqPayEntity.setCustomerName(customerName);
		reqPayEntity.setCustomerPhone(customerPhone);
		reqPayEntity.setDealerId(orderData.getDealerId());
		reqPayEntity.setPaymentAmount(orderData.getPaymentAmount());
		reqPayEntity.setProductId(orderData.getProductId());
		reqPayEntity.setProductName(orderData.getProductName());
		reqPayEntity.setProjectId(orderData.getProjectId());
		reqPayEntity.setProvinceId(orderData.getProvinceId());
		reqPayEntity.setUserIp(DensityUtil.getIpAddress(this));

		// Only the latest request is kept, and that is the one onDestroy cancels.
		payRequest = RequestManager.getInstance().requestParallel(this,
				AppConstants.addOrderUrl, reqPayEntity,
				new OrderInfoResponseListener(this));
	}

	/**
	 * This method is used to check whether the input phone is valid or not.
	 * 
	 * @param phone
	 *            -- The input phone need be checked.
	 * @return The result of whether the input phone is valid or not.
	 */
	private boolean isValidPhone(final String phone) {
		// 验证手机号码
		String REGEX_MOBILE = "^((\\+86)?|\\(\\+86\\))0?1[34578]\\d{9}$";
		// The pattern accepts an optional +86 or (+86) prefix and an optional 0. It then needs an
		// 11-digit number whose first digit is 1 and whose second is 3, 4, 5, 7 or 8. matches()
		// needs the whole string to fit, so 13812345678 and +8613812345678 pass, while 12812345678
		// fails on its second digit. The pattern is compiled again on every call.
		Pattern patternMobile = Pattern.compile(REGEX_MOBILE);
		Matcher matcherMobile = patternMobile.matcher(phone);
		// 将字符分别通过正则表达规则判断，得到结果
		boolean isMatched = matcherMobile.matches();
		return isMatched;
	}

	/**
	 * 收到关闭事件，关闭
	 * 
	 */
	@Subscriber(tag = "all_close")
	private void closeAct(String result) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// payRequest is null if no order was submitted, hence the check.
		if (payRequest != null) {
			payRequest.cancel(true);
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
