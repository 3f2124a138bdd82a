/*
 * Retries the home data request from an error view. It shows the loading view and hides both error
 * views first, so HomeDataCallback can show the right one again if the request fails.
 */
package com.velbetix.app.android.activity.mallmain;

import android.view.View;
import android.view.View.OnClickListener;

class MallMainRetryListener implements OnClickListener {

    final MallMainActivity activity;

    MallMainRetryListener(MallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingView.show();
        activity.refreshErrorView.hide();
        activity.networkErrorView.hide();
        activity.requestIndexData();
    }
}
