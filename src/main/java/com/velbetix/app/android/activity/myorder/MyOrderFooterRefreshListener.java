package com.velbetix.app.android.activity.myorder;

import com.velbetix.app.android.view.listview.PullToRefreshView;

/**
 * The footer (pull-up) gesture calls loadOrders(false), so this listener drives the non-refresh
 * load.
 */
class MyOrderFooterRefreshListener implements PullToRefreshView.OnRefreshListener {
    final MyOrderActivity activity;

    MyOrderFooterRefreshListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        activity.loadOrders(false);
    }
}
