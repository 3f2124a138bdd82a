package com.velbetix.app.android.activity.myorder;

import com.velbetix.app.android.view.listview.PullToRefreshView;

/**
 * The header (pull-down) gesture calls loadOrders(true), despite implementing the load-more
 * interface.
 */
class MyOrderHeaderRefreshListener implements PullToRefreshView.OnLoadMoreListener {
    final MyOrderActivity activity;

    MyOrderHeaderRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        activity.loadOrders(true);
    }
}
