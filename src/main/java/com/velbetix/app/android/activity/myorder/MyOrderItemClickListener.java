/*
 * Opens the order detail screen for a tapped row, passing the order id of activity.orders at that
 * position under MyOrderActivity.orderIdExtraKey.
 */
package com.velbetix.app.android.activity.myorder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyOrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderActivity activity;

    MyOrderItemClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * position indexes activity.orders directly, so the list rows must match that list's order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 进入订单详情
        activity.startActivity(new Intent(activity, GeneratedOrderDetailActivity.class).putExtra(
                MyOrderActivity.orderIdExtraKey, activity.orders.get(position).getOrderId()));
    }
}
