/*
 * On-screen back arrow handler for WebViewActivity: goes back in the WebView history while
 * possible, otherwise finishes the activity.
 */
package com.velbetix.app.android.activity.webview;

import android.view.View;

class WebViewBackClickListener implements View.OnClickListener {
	private final WebViewActivity activity;

	WebViewBackClickListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
