/*
 * Handles the answer to the detail request sent by GeneratedOrderDetailActivity.loadOrderDetail.
 * It closes the detail loading view, then on success stores and shows the order and posts it for
 * car-tracking subscribers. It then chooses between the empty tip and the filled screen. Network
 * errors show a toast and the error view.
 */
package com.velbetix.app.android.activity.myorder;

import android.text.TextUtils;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.model.response.RspOrderDetailEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.ToastUtil;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

class OrderDetailCallback implements NetworkTask.ResponseCallback {
	final GeneratedOrderDetailActivity activity;

	OrderDetailCallback(GeneratedOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject response) {
		activity.detailLoadingView.dismiss();
		RspOrderDetailEntity rspOrderDetailEntity = YicheMallApplication.responseParser
				.parseOrderDetail(response);
		// A response that fails to parse keeps an empty code, so it is handled as a failure
		// without a toast; so is a success without data.
		String code = "", message = "";
		if (rspOrderDetailEntity != null) {
			code = rspOrderDetailEntity.getCode();
			message = rspOrderDetailEntity.getDescription();
		}
		if ("0".equals(code) && rspOrderDetailEntity.getData() != null) { // 根据请求结果进行处理
			if (rspOrderDetailEntity.getData().getOrder() != null) {
				// Only a non-null order replaces activity.orderDetail, so a failed reload keeps
				// the order shown before.
				activity.orderDetail = rspOrderDetailEntity.getData().getOrder();
				activity.showOrderDetail(activity.orderDetail);
				if (activity.orderDetail != null) {
					// Posts the order object itself under tag "PaySuccToRefreshCarTracking".
					EventBus.getDefault().post(activity.orderDetail, "PaySuccToRefreshCarTracking");// 我的车况
				}
			}
		} else {
			if (!TextUtils.isEmpty(message)) {
				ToastUtil.show(activity, message, Toast.LENGTH_SHORT);
			}
		}
		// Checks the stored detail, not this answer: once any load has succeeded, a later failure
		// still hides the empty tip, and if no order was ever loaded it shows "订单数据错误".
		if (activity.orderDetail == null) {
			activity.emptyStateView.setTip("订单数据错误", false);
			activity.emptyStateView.showTip();
		} else {
			activity.emptyStateView.hide();
		}
	}

	@Override
	public void onError(String error) {
		activity.detailLoadingView.dismiss();
		// Same code-to-message mapping as CancelOrderCallback, except that the network error view
		// is also shown afterwards.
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
		activity.networkErrorView.showError();
	}
}
