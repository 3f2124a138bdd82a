/*
 * Shows LoginWebViewActivity's page load progress on its progressBar field, which must already be
 * assigned when the first progress event arrives.
 */
package com.velbetix.app.android.activity.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LoginWebChromeClient extends WebChromeClient {
	private final LoginWebViewActivity activity;

	LoginWebChromeClient(LoginWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar hides; below that it is reshown if hidden and set to the new value.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			if (View.GONE == activity.progressBar.getVisibility()) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
