/*
 * Passes a load-more gesture from PullToRefreshView to MyOrderActivity.loadOrders(true), which
 * asks for the page after the last order held.
 */
package com.velbetix.app.android.activity.myorder;

import com.velbetix.app.android.view.listview.PullToRefreshView;

class LoadMoreListener implements PullToRefreshView.OnLoadMoreListener {
	final MyOrderActivity activity;
	LoadMoreListener(MyOrderActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadMore(PullToRefreshView pullToRefreshView) {
		activity.loadOrders(true);
	}
}
