/*
 * Keeps the city choice screen in step with scrolling: a touch scroll closes the city drawer if it
 * is open, and every scroll lets a pinned-header list update its header for the first visible row.
 */
package com.velbetix.app.android.activity.mallmain;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.velbetix.app.android.view.PinnedHeaderListView;

class CityListScrollListener implements OnScrollListener {

    final CityChoiceActivity activity;

    CityListScrollListener(CityChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// ListView开始滚动
                if (activity.drawerLayout.isDrawerOpen(activity.cityListView)) {
                    activity.drawerLayout.closeDrawers();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Other list types pass through without header handling, so the listener can be attached
        // to any AbsListView.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

}
