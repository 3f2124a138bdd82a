/*
 * Tells a tap on the banner pager apart from a swipe. The down position is kept in the activity,
 * and on release a movement under 5 pixels on both axes opens the current banner's URL in
 * WebViewActivity, along with its title.
 */
package com.velbetix.app.android.activity.mallmain;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.velbetix.app.android.activity.webview.WebViewActivity;
import com.velbetix.app.android.tool.AppConstants;

class BannerTouchListener implements OnTouchListener {

    final MallMainActivity activity;

    BannerTouchListener(MallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.bannerDownX = (int) event.getX();
                activity.bannerDownY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int distanceX = Math.abs(activity.bannerDownX - (int) event.getX());
                int distanceY = Math.abs(activity.bannerDownY - (int) event.getY());
                // Example: down at (100, 50) and up at (103, 52) give distances 3 and 2, which is
                // a tap; up at (140, 50) gives 40, which is a swipe, and nothing opens.
                if (distanceX < 5 && distanceY < 5) {
                    // 跳转
                    if (activity.banners != null && activity.banners.size() > 0) {
                        Intent intent = new Intent(activity, WebViewActivity.class);
                        intent.putExtra(AppConstants.webUrlKey, activity.banners.get(activity.bannerPager.getCurrentItem()).getUrl());
                        intent.putExtra(AppConstants.bannerTitleKey, activity.banners.get(activity.bannerPager.getCurrentItem()).getTitle());
                        activity.startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still scrolls.
        return false;
    }

}
