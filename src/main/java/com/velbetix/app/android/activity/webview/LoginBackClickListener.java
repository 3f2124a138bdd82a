/*
 * Back arrow handler for LoginWebViewActivity: steps back through the WebView history and closes
 * the activity once no earlier page is left.
 */
package com.velbetix.app.android.activity.webview;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
	private final LoginWebViewActivity activity;

	LoginBackClickListener(LoginWebViewActivity activity) {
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
