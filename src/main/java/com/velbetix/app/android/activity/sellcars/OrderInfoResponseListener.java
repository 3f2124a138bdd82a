/*
 * Handles the order-creation response for OrderInfoActivity, dismissing the loading dialog first
 * on every outcome. A code of "0" with data records that the user has an order, posts a
 * car-tracking refresh event, and opens the payment screen with the amount and order id. Otherwise
 * the server's description, or a fixed failure text, is shown as a toast. Network errors show a
 * toast chosen by result code.
 */
package com.velbetix.app.android.activity.sellcars;

import android.content.Intent;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.myorder.GeneratedOrderDetailActivity;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.ResponseParser;
import com.velbetix.app.android.bll.net.model.response.entity.RspOrderInfoDataEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.tool.ToastUtil;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class OrderInfoResponseListener implements NetworkTask.ResponseCallback {
	final OrderInfoActivity activity;

	OrderInfoResponseListener(OrderInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		activity.loadingDialog.dismiss();

		RspOrderInfoDataEntity orderInfoResponse = (new ResponseParser())
				.parseOrderInfoData(jsonObject);
		// All three checks must pass. A non-zero code that carries a description shows that
		// description, e.g. a rejected order displays the server's reason.
		if (orderInfoResponse != null
				&& orderInfoResponse.getData() != null
				&& "0".equals(orderInfoResponse.getCode())) {
			PreferenceUtil.put(
					activity,
					AppConstants.hasOrderKey,
					true);
			// This is the same refreshMallMainCarTracking tag that SettingsActivity posts at
			// logout.
			EventBus.getDefault().post("SettingsActivity",
					"refreshMallMainCarTracking");
			Intent intent = new Intent(activity, OrderPayActivity.class);
			intent.putExtra(
					OrderPayActivity.EXTRA_PAY_AMOUNT,
					orderInfoResponse.getData().getPayAmount());
			intent.putExtra(
					OrderPayActivity.EXTRA_ORDER_ID,
					orderInfoResponse.getData().getOrderId());
			// Sent under GeneratedOrderDetailActivity's key, the same key OrderPayResultListener
			// uses when forwarding to the order detail screen.
			intent.putExtra(GeneratedOrderDetailActivity.isFromOrderInfoKey, true);
			activity.startActivity(intent);
		} else if (orderInfoResponse != null
				&& orderInfoResponse.getDescription() != null) {
			ToastUtil
					.show(activity.getApplicationContext(),
							orderInfoResponse.getDescription(), Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(activity.getApplicationContext(), "生成订单失败",
					Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onError(String errorCode) {
		// Unlike the success path, nothing is stored or posted here; unlisted codes fall back to
		// the generic error text.
		activity.loadingDialog.dismiss();

		if (AppConstants.resultCode10001.equals(errorCode)) {
			ToastUtil.show(activity.getApplicationContext(),
					R.string.network_error, Toast.LENGTH_SHORT);

		} else if (AppConstants.resultCode10000.equals(errorCode)) {
			ToastUtil.show(activity.getApplicationContext(),
					R.string.network_unusual, Toast.LENGTH_SHORT);

		} else if (AppConstants.resultCode10002.equals(errorCode)) {
			ToastUtil.show(activity.getApplicationContext(),
					R.string.network_timerout, Toast.LENGTH_SHORT);

		} else {
			ToastUtil.show(activity.getApplicationContext(),
					R.string.text_error, Toast.LENGTH_SHORT);
		}
	}

}
