package com.velbetix.app.android.activity.myorder;

import com.velbetix.app.android.view.listview.PullToRefreshView;

/**
 * The footer (pull-up) gesture adds the page after the last loaded order with loadOrders(true).
 */
class MyOrderFooterRefreshListener implements PullToRefreshView.OnLoadMoreListener {
    final MyOrderActivity activity;

    MyOrderFooterRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        activity.loadOrders(true);
    }
}
