package com.velbetix.app.android.activity.sellcars;

import android.widget.Toast;

import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.ToastUtil;
import com.velbetix.app.android.view.listview.PullToRefreshView;

/**
 * 加载更多
 */
class HotSellCarsLoadMoreListener implements PullToRefreshView.OnLoadMoreListener {
	final HotSellCarsActivity activity;

	HotSellCarsLoadMoreListener(HotSellCarsActivity activity) {
		this.activity = activity;
	}

	// 加载更多事件响应
	@Override
	public void onLoadMore(PullToRefreshView view) {
		// Offline behaves as in refresh: a toast and the load-more spinner stopped, and the request
		// still goes out.
		if (DensityUtil.isNetworkAvailable(activity)) {
			if (activity.noNetView != null) {
				activity.noNetView.hide();
			}
		} else {
			ToastUtil.show(activity.getApplicationContext(), "网络未连接",
                    Toast.LENGTH_SHORT);
			activity.refreshView.onFooterRefreshComplete();
		}

		// The page only moves forward while the last response had rows; otherwise the same page is
		// asked for again.
		if (activity.hasMore) {
			activity.pageIndex++;
		}
		activity.requestCars();
	}

}
