/*
 * Intercepts each navigation in LoginWebViewActivity. Using the URL without its query string, it
 * opens the call dialog, closes the activity, or loads the page in the same WebView.
 */
package com.velbetix.app.android.activity.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LoginWebViewClient extends WebViewClient {
	private final LoginWebViewActivity activity;

	LoginWebViewClient(LoginWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// The URL is cut at the first "?", so "a/login.aspx?r=1" gives "a/login.aspx". The checks
		// below compare this exactly and case-sensitively.
		String baseUrl = null;
		if (url.contains("?")) {
			baseUrl = url.substring(0, url.indexOf("?"));
		} else {
			baseUrl = url;
		}

		if (baseUrl.equals(activity.feedbackUrl)) {
			activity.showCallDialog();
		} else if (baseUrl.equals(activity.finishUrl)) {
			// Blanks the view with empty HTML before finishing.
			view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			activity.finish();
		} else {
			if (activity.webType == 0 && baseUrl.equals(activity.loginSuccessUrl)) {
				view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
				activity.finish();
			} else {
				view.loadUrl(url);
			}
		}
		// True in every branch, because allowed URLs are already loaded by the explicit loadUrl
		// call.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url,
			android.graphics.Bitmap favicon) {
		System.out.println("url" + url);
	}

	@Override
	public void onPageFinished(final WebView view, String url) {
		// Runs after each page load and hides header elements, but only if the page defines
		// jQuery's "$".
		activity.webView.loadUrl("javascript:$('header').css('display', 'none')");
		super.onPageFinished(view, url);
	}
}
