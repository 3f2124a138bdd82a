/*
 * Opens WebViewActivity when clicked. It passes a title and a URL, fixed at construction, as
 * intent extras under the app's constant keys. The adapter supplies the Context that is used both
 * to build the intent and to start the activity.
 */
package com.velbetix.app.android.bll.adapter;

import android.content.Intent;
import android.view.View;

import com.velbetix.app.android.activity.webview.WebViewActivity;
import com.velbetix.app.android.tool.AppConstants;

class WebViewClickListener implements View.OnClickListener {

    final OutletCarViewPagerAdapter adapter;

    WebViewClickListener(OutletCarViewPagerAdapter adapter, String title, String url) {
        this.adapter = adapter;
        this.title = title;
        this.url = url;
    }

    private final String title;
    private final String url;

    @Override
    public void onClick(View view) {
        // Both building the intent and starting the activity use the adapter's context, so it must
        // be set before any click arrives.
        Intent intent = new Intent(adapter.context, WebViewActivity.class);
        intent.putExtra(AppConstants.outletCarMasterBrandNameKey, title);
        intent.putExtra(AppConstants.webUrlKey, url);
        adapter.context.startActivity(intent);
    }
}
