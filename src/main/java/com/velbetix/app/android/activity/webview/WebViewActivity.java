/*
 * Shows a page whose URL comes from the intent, in a WebView with JavaScript on and caching off,
 * under a title also taken from the intent. Progress goes to WebViewChromeClient. Navigation goes
 * to WebViewJumpClient, which may open a car detail screen instead of loading a link. Both reach
 * the webView and progressBar fields directly. Back steps through the WebView history before the
 * activity finishes.
 */
package com.velbetix.app.android.activity.webview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.tool.AppConstants;

public class WebViewActivity extends BaseActivity{

	WebView webView;
	ProgressBar progressBar;
	private ImageView backView;
	private TextView titleView;
	private String url;
	private String intentTitle = "";
	private String overrideTitle;
	private String title = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		url = getIntent().getStringExtra(AppConstants.webUrlKey);
		intentTitle = getIntent().getStringExtra(AppConstants.outletCarMasterBrandNameKey);
		overrideTitle = getIntent().getStringExtra(AppConstants.bannerTitleKey);
		webView = (WebView) findViewById(R.id.webViewId);
		// Any exception from the cache settings is ignored, so the rest of the setup still runs.
		try {
			webView.getSettings().setAppCacheEnabled(false);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} catch (Exception e) {
		}
		backView = (ImageView) findViewById(R.id.iv_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		backView.setVisibility(View.VISIBLE);
		// The title is an empty string by default, the brand-name extra if present, and the
		// banner-title extra when non-empty, which overrides both.
		if(!TextUtils.isEmpty(intentTitle)){
			title = intentTitle;
		}
		if(!TextUtils.isEmpty(overrideTitle)){
			title = overrideTitle;
		}
		titleView.setText(title);
		backView.setOnClickListener(new WebViewBackClickListener(this));
		progressBar = ((ProgressBar) findViewById(R.id.myProgressBar));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebViewChromeClient(this));
		webView.setWebViewClient(new WebViewJumpClient(this));
		webView.loadUrl(url);
}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key while the WebView can go back; at the first page default handling
		// applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {  
            webView.goBack();
            return true;  
        }
		return super.onKeyDown(keyCode, event);
	}
	
}
