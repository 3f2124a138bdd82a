/*
 * Click handler that starts the adapter's shared animationSet on the order picture inside the item
 * view it was built with, so each click replays that animation on the picture.
 */
package com.velbetix.app.android.bll.adapter;

import android.view.View;

import com.velbetix.app.android.R;

class CarTrackingAnimationListener implements View.OnClickListener
{

    final CarTrackingViewPagerAdapter adapter;
    private final View itemView;

    CarTrackingAnimationListener(
            CarTrackingViewPagerAdapter adapter,
            View itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view)
    {
        itemView.findViewById(R.id.iv_myorders_item_pic).startAnimation(
                adapter.animationSet);

    }

}
