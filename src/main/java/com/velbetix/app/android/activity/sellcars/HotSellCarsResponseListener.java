/*
 * Applies the cars-list response to the shared activity state. A non-empty model list sets
 * hasMore, clears the old rows if a refresh is pending, and appends the new ones; an empty list
 * clears hasMore and shows a toast. The list is then redrawn if any rows exist; otherwise both
 * spinners stop and a no-data tip shows. Errors stop both spinners and pick a toast by result
 * code.
 */
package com.velbetix.app.android.activity.sellcars;

import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.ResponseParser;
import com.velbetix.app.android.bll.net.model.response.RspCarsInfoEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.ToastUtil;

import org.json.JSONObject;

/**
 * 数据请求回调
 */
class HotSellCarsResponseListener implements NetworkTask.ResponseCallback {
	final HotSellCarsActivity activity;

	HotSellCarsResponseListener(HotSellCarsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		// A null response or null data skips all the work below, leaving the spinners and rows as
		// they were.
		RspCarsInfoEntity carsInfoResponse = (new ResponseParser()).parseCarsInfo(jsonObject);
		if (carsInfoResponse != null && carsInfoResponse.getData() != null) {
			if (carsInfoResponse.getData().getModelList() != null && carsInfoResponse.getData().getModelList().size() > 0) {
				activity.hasMore = true;
				// Old rows are cleared only once new data arrives, so a refresh that returns an
				// empty page keeps the old rows and leaves isRefreshing set.
				if (activity.isRefreshing){
					activity.cars.clear();
					activity.isRefreshing = false;
				}
				
				//添加数据
				activity.cars.addAll(carsInfoResponse.getData().getModelList());
			} else {
				activity.hasMore = false;
				ToastUtil.show(activity.getApplicationContext(), "没有更多数据了",
                        Toast.LENGTH_SHORT);
			}
			// This checks the whole accumulated list, so an empty later page still redraws the
			// earlier rows; e.g. an empty page 3 with 40 rows already held still goes to
			// loadListData.
			if (activity.cars != null && activity.cars.size() > 0) {
				if (activity.loadingView != null) {
					activity.loadingView.hide();
				}
				activity.loadListData(activity.cars);
			} else {
				activity.refreshView.onHeaderRefreshComplete();
				activity.refreshView.onFooterRefreshComplete();
				activity.loadingView.setTip("无数据", Boolean.valueOf(false));
				activity.loadingView.showTip();
			}
		}
	}

	@Override
	public void onError(String errorCode) {
		activity.refreshView.onFooterRefreshComplete();
		activity.refreshView.onHeaderRefreshComplete();

		// Only code 10002 also shows the no-network view; any unlisted code falls back to the
		// generic error text.
		if (AppConstants.resultCode10001.equals(errorCode)) {
			ToastUtil.show(activity, activity.getString(R.string.network_error),
                    Toast.LENGTH_SHORT);

		} else if (AppConstants.resultCode10000.equals(errorCode)) {
			ToastUtil.show(
					activity,
					activity.getString(R.string.network_unusual),
                    Toast.LENGTH_SHORT);
		} else if (AppConstants.resultCode10002.equals(errorCode)) {
			activity.noNetView.show();
			ToastUtil.show(activity, activity.getString(R.string.network_timerout),
                    Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(activity, activity.getString(R.string.text_error),
                    Toast.LENGTH_SHORT);
		}
	}

}
