/*
 * Item click handler for one order's tracking list. It calls the adapter listener's onPayClick
 * with the stored order position, but only when that order's status is 1 or 2 and the tapped log
 * entry is marked current; any other tap does nothing.
 */
package com.velbetix.app.android.bll.adapter;

import android.view.View;
import android.widget.AdapterView;

class CarTrackingItemClickListener implements AdapterView.OnItemClickListener
{

    final CarTrackingViewPagerAdapter adapter;
    private final int position;

    CarTrackingItemClickListener(
            CarTrackingViewPagerAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int item, long id)
    {
        if ((adapter.orders.get(position).getOrderStatus() == 1 || adapter.orders
                .get(position).getOrderStatus() == 2) && adapter.orders.get(position).getOrderLogs().get(item).isIsCurrent()) {
            adapter.listener.onPayClick(position);
        }
    }

}
