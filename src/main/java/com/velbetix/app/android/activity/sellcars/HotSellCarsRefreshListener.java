/*
 * Handles pull-down refresh by resetting the activity to page 1 and reissuing the cars request.
 * When offline it stops the header spinner and shows a toast, but the request still goes out.
 */
package com.velbetix.app.android.activity.sellcars;

import android.widget.Toast;

import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.ToastUtil;
import com.velbetix.app.android.view.listview.PullToRefreshView;

/**
 * 下拉刷新
 */
class HotSellCarsRefreshListener implements PullToRefreshView.OnRefreshListener {
	final HotSellCarsActivity activity;

	HotSellCarsRefreshListener(HotSellCarsActivity activity) {
		this.activity = activity;
	}

	// 下拉刷新事件响应
	@Override
	public void onRefresh(PullToRefreshView view) {
		// 如果网络没问题
		if (DensityUtil.isNetworkAvailable(activity)) {
			if (activity.noNetView != null) {
				activity.noNetView.hide();
			}
		} else {
			activity.refreshView.onHeaderRefreshComplete();
			ToastUtil.show(activity.getApplicationContext(), "网络未连接",
                    Toast.LENGTH_SHORT);
		}

		// 如果cars不为空
		if (activity.cars != null) {
			// isRefreshing tells the response listener to clear the old rows before appending page
			// 1, so a refresh replaces the list instead of adding to it.
			activity.isRefreshing = true;
		}
		activity.pageIndex = 1;
		activity.requestCars();
	}
}
