/*
 * Opens one of two account pages in a WebView: registration when the "webtype" extra is 0, and
 * password recovery otherwise. onCreate picks a start URL and a finish URL, then gives the WebView
 * to LoginWebChromeClient for progress and to LoginWebViewClient for navigation.
 * LoginWebViewClient reads finishUrl, loginSuccessUrl, feedbackUrl and webType from the
 * package-visible fields. Both the hardware back key and the on-screen arrow step back through the
 * WebView history before the activity closes.
 */
package com.velbetix.app.android.activity.webview;

import android.os.Bundle;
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
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.view.ConfirmDialog;

public class LoginWebViewActivity extends BaseActivity{

	WebView webView;
	ProgressBar progressBar;
	
	/**
	 * These are passed as the default argument to PreferenceUtil.getString for their matching
	 * keys.
	 */
	private String forgetPasswordUrl = "http://i.m.carsite.example/authenservice/aboutpassword/retrievepassword.aspx";
	private String loginUrl = "http://i.m.carsite.example/AuthenService/login.aspx";
	private String registerUrl = "http://i.m.carsite.example/authenservice/register/default.aspx";
	private String homeUrl = "http://m.carsite.example/";
	
	/**
	 * LoginWebViewClient compares against this only in the registration flow; reaching it closes
	 * the page.
	 */
	String loginSuccessUrl = "http://i.m.carsite.example/authenservice/login.aspx";
	
	/**
	 * Base URL, with the query removed, whose navigation closes the activity; set in onCreate.
	 */
	String finishUrl;
	
	private ImageView backView;
	private TextView titleView;
	private String currentUrl;
	
	/**
	 * 0 means registration and any other value means password recovery; LoginWebViewClient reads
	 * this.
	 */
	int webType;
	
	String feedbackUrl = "http://m.carsite.example/wap2.0/feedback/";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backView = (ImageView) findViewById(R.id.iv_left);
		titleView = (TextView) findViewById(R.id.tv_title);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new LoginBackClickListener(this));
		
		// A missing extra gives 0, so registration is the default flow.
		webType = getIntent().getIntExtra("webtype", 0);
		if(webType == 0) {
			finishUrl = PreferenceUtil.getString(this, AppConstants.registeredReturnUrlKey, homeUrl);
			titleView.setText(getResources().getText(R.string.text_register_btn_text));
			currentUrl = PreferenceUtil.getString(this, AppConstants.registerUrlKey, registerUrl);
		}else {
			finishUrl = PreferenceUtil.getString(this, AppConstants.loginUrlKey, loginUrl);
			titleView.setText(getResources().getText(R.string.text_forget_btn_text));
			currentUrl = PreferenceUtil.getString(this, AppConstants.findPasswordUrlKey, forgetPasswordUrl);
		}
		webView = (WebView) findViewById(R.id.webViewId);
		progressBar = ((ProgressBar) findViewById(R.id.myProgressBar));
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		DensityUtil.applyStatusBarPadding(this);
		webView.setWebChromeClient(new LoginWebChromeClient(this));
		webView.loadUrl(currentUrl);
		webView.setWebViewClient(new LoginWebViewClient(this));
	}
	
	/**
	 * LoginWebViewClient calls this when the page navigates to feedbackUrl; confirming the dialog
	 * opens the dialer through CallServiceDialogListener.
	 */
	public void showCallDialog() {
		new ConfirmDialog(new CallServiceDialogListener(this),this, getString(R.string.text_dialog_yijianfankui_refund_str)).show();

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_webview;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity stays open while the WebView has
		// history; otherwise default handling applies.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {  
            webView.goBack();
            return true;  
        }
		return super.onKeyDown(keyCode, event);
	}
	
}
