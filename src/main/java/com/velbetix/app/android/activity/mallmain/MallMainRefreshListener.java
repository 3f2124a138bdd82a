/*
 * Turns a pull-to-refresh gesture into a new home data request. HomeDataCallback then ends the
 * header and footer refresh states when the response or error arrives.
 */
package com.velbetix.app.android.activity.mallmain;

import com.velbetix.app.android.view.listview.PullToRefreshView;
import com.velbetix.app.android.view.listview.PullToRefreshView.OnRefreshListener;

class MallMainRefreshListener implements OnRefreshListener {

    final MallMainActivity activity;

    MallMainRefreshListener(MallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        activity.requestIndexData();
    }
}
