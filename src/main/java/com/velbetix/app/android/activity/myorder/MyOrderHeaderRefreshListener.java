package com.velbetix.app.android.activity.myorder;

import com.velbetix.app.android.view.listview.PullToRefreshView;

/**
 * The header (pull-down) gesture reloads the first page with loadOrders(false).
 */
class MyOrderHeaderRefreshListener implements PullToRefreshView.OnRefreshListener {
    final MyOrderActivity activity;

    MyOrderHeaderRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.loadOrders(false);
    }
}
