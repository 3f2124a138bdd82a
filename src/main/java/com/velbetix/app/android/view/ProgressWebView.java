/*
 * A WebView with a horizontal progress bar 15 px tall, placed as an absolutely positioned child
 * and updated by its own WebChromeClient. onScrollChanged moves the bar to the current scroll
 * offset so it stays at the top of the visible area. The client hides the bar when progress
 * reaches 100 and shows and updates it for any lower value.
 */
package com.velbetix.app.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {
	private ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);  
		
		AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, 15, 0, 0);  
		progressBar.setLayoutParams(lp);
		
		this.addView(progressBar);
		// If setWebChromeClient is called again elsewhere, this client is replaced and the bar
		// stops updating.
		setWebChromeClient(new ProgressChromeClient());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				progressBar.setVisibility(GONE);
			} else {
				if (progressBar.getVisibility() == GONE)
					progressBar.setVisibility(VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
