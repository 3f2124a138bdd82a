/*
 * Runs an order payment in two steps. pay builds a request, signs its fields and posts it in
 * parallel to the pay endpoint. On a response with code "0" and data, startPayTask hands that data
 * to PayTask on a new thread. readStatus pulls the status out of the SDK's result, and the outcome
 * is posted through the main-thread Handler to the single PayCallback. setOnPayResultListener must
 * be called before pay, because every result path calls the callback directly.
 */
package com.velbetix.app.android.tool;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestEncoder;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqPay;
import com.velbetix.app.android.bll.net.model.response.RspPay;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 订单支付：向服务器取得签好的支付串，交给支付SDK，在主线程回调结果
 */
public class PayHelper {
	/** 支付宝支付 */
	private static final int PAY_TYPE_ALIPAY = 1;
	/** 定金 */
	private static final int FEE_TYPE_DEPOSIT = 1;
	/** 安卓客户端 */
	private static final int CLIENT_ANDROID = 1;

	/**
	 * 支付结果回调，在主线程调用
	 */
	public interface PayCallback {
		void onPaySuccess(String resultStatus);

		void onPayCancel(String resultStatus);

		void onPayFailure(String message);
	}

	private final Activity activity;
	/**
	 * Bound to the main Looper so that results from the worker thread reach the callback on the UI
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private PayCallback callback;

	public PayHelper(Activity activity) {
		this.activity = activity;
	}

	public void setOnPayResultListener(PayCallback callback) {
		this.callback = callback;
	}

	public void pay(int orderId, double amount) {
		ReqPay req = new ReqPay();
		req.setApplicationId(activity.getString(R.string.app_guid));
		req.setPayType(PAY_TYPE_ALIPAY);
		req.setFeeType(FEE_TYPE_DEPOSIT);
		req.setOrderId(orderId);
		req.setSubject(activity.getString(R.string.text_pay_subject) + orderId);
		req.setAmount(BigDecimal.valueOf(amount));
		// A missing user id reads as 0 and is sent as "0".
		req.setCreateUser(String.valueOf(PreferenceUtil.getInt(activity, AppConstants.useridKey, 0)));
		req.setClientIp(DensityUtil.getIpAddress(activity));
		req.setClient(CLIENT_ANDROID);
		// A TreeMap keeps the keys sorted, so the signature input does not depend on insertion
		// order; each entry copies a request field set just above.
		SortedMap<String, String> params = new TreeMap<String, String>();
		params.put("ApplicationId", req.getApplicationId());
		params.put("PayType", String.valueOf(req.getPayType()));
		params.put("FeeType", String.valueOf(req.getFeeType()));
		params.put("OrderId", String.valueOf(req.getOrderId()));
		params.put("Subject", req.getSubject());
		// BigDecimal.valueOf uses the double's shortest string form, so 0.1 is sent as "0.1" and
		// 100.0 as "100.0".
		params.put("Amount", req.getAmount().toString());
		params.put("CreateUser", req.getCreateUser());
		params.put("ClientIp", req.getClientIp());
		params.put("Client", String.valueOf(req.getClient()));
		req.setYiCheSign(new RequestEncoder(activity).sign(params));
		RequestManager.getInstance().requestParallel(activity, AppConstants.payUrl, req, new NetworkTask.ResponseCallback() {
			@Override
			public void onSuccess(JSONObject response) {
				RspPay rspPay = YicheMallApplication.responseParser.parsePay(response);
				// A null response, any code other than "0", or missing data counts as failure; the
				// server's description is preferred over the generic failure text.
				if (rspPay != null && "0".equals(rspPay.getCode()) && rspPay.getData() != null) {
					startPayTask(rspPay.getData());
				} else {
					callback.onPayFailure(rspPay != null && rspPay.getDescription() != null
							? rspPay.getDescription() : activity.getString(R.string.text_pay_failure));
				}
			}

			@Override
			public void onError(String msg) {
				callback.onPayFailure(activity.getString(R.string.network_error));
			}
		});
	}

	/**
	 * 支付SDK会阻塞，所以在后台线程调用
	 */
	private void startPayTask(final String orderInfo) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String status = readStatus(new PayTask(activity).pay(orderInfo, true));
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Statuses "9000" and "8000" both go to onPaySuccess and "6001" goes to
						// onPayCancel; anything else, including an empty status, goes to
						// onPayFailure.
						if ("9000".equals(status) || "8000".equals(status)) {
							callback.onPaySuccess(status);
						} else if ("6001".equals(status)) {
							callback.onPayCancel(status);
						} else {
							callback.onPayFailure(activity.getString(R.string.text_pay_failure));
						}
					}
				});
			}
		}).start();
	}

	/**
	 * 从 resultStatus={9000};memo={..};result={..} 中取出 resultStatus
	 */
	private static String readStatus(String result) {
		for (String part : result.split(";")) {
			if (part.startsWith("resultStatus=")) {
				// Strips the "resultStatus={" prefix and the trailing brace, e.g.
				// "resultStatus={9000}" yields "9000"; if no part starts that way, the result is
				// an empty string.
				return part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
		return "";
	}
}
