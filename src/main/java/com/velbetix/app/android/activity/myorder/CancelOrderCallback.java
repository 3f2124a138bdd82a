/*
 * Handles the answer to a cancel-order request sent by GeneratedOrderDetailActivity.cancelOrder.
 * Both paths first close the cancel loading view. A code of "0" reloads the detail and tells other
 * screens about the change. Any other outcome shows a toast.
 */
package com.velbetix.app.android.activity.myorder;

import android.text.TextUtils;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.model.response.RspCancelOrderEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.tool.ToastUtil;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class CancelOrderCallback implements NetworkTask.ResponseCallback {
	final GeneratedOrderDetailActivity activity;

	CancelOrderCallback(GeneratedOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.cancelLoadingView.dismiss();
		RspCancelOrderEntity rspCancelOrderEntity = YicheMallApplication.responseParser
				.parseCancelOrder(response);
		// Both start empty, so an answer that fails to parse fails the "0" test below and shows no
		// toast, because its message is empty too.
		String code = "", message = "";
		if (rspCancelOrderEntity != null) {
			code = rspCancelOrderEntity.getCode();
			message = rspCancelOrderEntity.getDescription();
		}
		if ("0".equals(code)) { // 根据请求结果进行处理
			activity.loadOrderDetail();//重新刷新订单详情
			// Posts the string "ToMyOrderActivity" under tag "CancelSucc", which MyOrderActivity
			// subscribes to; it answers by reloading its list on its next resume.
			EventBus.getDefault().post("ToMyOrderActivity", "CancelSucc");
			// Stores whether the user still has an unfinished order, when the answer tells.
			if (rspCancelOrderEntity.getData() != null) {
				PreferenceUtil.putBoolean(activity, AppConstants.hasOrderKey,
						rspCancelOrderEntity.getData().isHasNotCompleteOrder());
			}
			EventBus.getDefault().post("SettingsActivity", "refreshMallMainCarTracking");

		} else {
			if (!TextUtils.isEmpty(message)) {
				ToastUtil.show(activity, message, Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onError(String error) {
		activity.cancelLoadingView.dismiss();
		// Each known error code picks its own message string, and any other value falls through to
		// the generic text_error; unlike a failed detail load, no error view is shown, so the
		// screen keeps what it showed.
		if (AppConstants.resultCode10001.equals(error)) {
			ToastUtil.show(activity, activity.getString(R.string.network_error),
					Toast.LENGTH_SHORT);
		} else if (AppConstants.resultCode10000.equals(error)) {
			ToastUtil.show(activity,
					activity.getString(R.string.network_unusual), Toast.LENGTH_SHORT);
		} else if (AppConstants.resultCode10002.equals(error)) {
			ToastUtil.show(activity,
					activity.getString(R.string.network_timerout), Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(activity, activity.getString(R.string.text_error),
					Toast.LENGTH_SHORT);
		}
	}
}
