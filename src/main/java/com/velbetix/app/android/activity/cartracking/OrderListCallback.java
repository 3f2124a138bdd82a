/*
 * Handles replies to the order-list request from CarTrackingActivity.loadOrders, writing straight
 * into the activity's package-visible fields. On success it clears orderList unless appending,
 * appends the new orders, and on a first-page load stores the total and resets the indicator. It
 * then shows or hides the empty tip, re-enables refresh, dismisses the overlay and refreshes the
 * pager. On error it toasts a message chosen by error code and shows the error view only if no
 * order was ever loaded.
 */
package com.velbetix.app.android.activity.cartracking;

import android.text.TextUtils;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.model.response.RspOrderFollowEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.ToastUtil;

import org.json.JSONObject;

class OrderListCallback implements NetworkTask.ResponseCallback {

	final CarTrackingActivity activity;
	private final boolean loadMore;
	private final boolean firstPage;

	OrderListCallback(CarTrackingActivity activity, boolean loadMore,
			boolean firstPage) {
		this.activity = activity;
		this.loadMore = loadMore;
		this.firstPage = firstPage;
	}

	@Override
	public void onSuccess(JSONObject response) {
		RspOrderFollowEntity entity = YicheMallApplication.responseParser
				.parseOrderFollow(response);
		// Empty defaults mean a null or unparseable response falls to the error branch and shows
		// no toast; a success without data falls there too.
		String code = "";
		String description = "";
		if (entity != null) {
			code = entity.getCode();
			description = entity.getDescription();
		}
		// Code "0" with data is success; a reload replaces the list and a next page appends to it.
		if ("0".equals(code) && entity.getData() != null) {
			if (!loadMore) {
				activity.orderList.clear();
			}
			if (entity.getData().getOrderList() != null) {
				if(entity.getData().getOrderList().size()>0){
					activity.hasOrderData=true;
				}
				activity.orderList.addAll(entity.getData().getOrderList());
				// Only first-page loads set totalCount and move the indicator back to 1, so paging
				// leaves the user's position text alone.
				if (firstPage) {
					activity.totalCount=entity.getData().getTotal();
					activity.updateIndicator(0);
				}
			}
		} else {
			if (!TextUtils.isEmpty(description)) {
				ToastUtil.show(activity, description, Toast.LENGTH_SHORT);
			}
		}
		// The empty tip depends on the whole list rather than this reply, so an empty later page
		// leaves loaded cards in view.
		if (activity.orderList.size()==0) {
			activity.emptyStateView.setTip(activity.getString(R.string.text_tv_cartracking_nocar), true);
			activity.emptyStateView.showTip();
		}else{
			activity.emptyStateView.hide();
		}
		activity.enableLeftButton();
		activity.loadingOverlay.dismiss();
		activity.refreshAdapter();
	}

	@Override
	public void onError(String errorCode) {
		// 数据加载异常判断
		if (AppConstants.resultCode10001.equals(errorCode)) {
			ToastUtil.show(activity, activity.getString(R.string.network_error),
					Toast.LENGTH_SHORT);

		} else if (AppConstants.resultCode10000.equals(errorCode)) {
			ToastUtil.show(activity,
					activity.getString(R.string.network_unusual),
					Toast.LENGTH_SHORT);
		} else if (AppConstants.resultCode10002.equals(errorCode)) {
			ToastUtil.show(activity,
					activity.getString(R.string.network_timerout),
					Toast.LENGTH_SHORT);

		} else {
			ToastUtil.show(activity, activity.getString(R.string.text_error),
					Toast.LENGTH_SHORT);
		}
		// hasOrderData stays true once any non-empty page has arrived, so a failed later load
		// keeps the cards rather than showing the error view.
		if(!activity.hasOrderData){
			activity.networkErrorView.showError();
		}
		activity.enableLeftButton();
		activity.loadingOverlay.dismiss();
	}
}
