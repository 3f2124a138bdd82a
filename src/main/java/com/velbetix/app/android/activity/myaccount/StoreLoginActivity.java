/*
 * Collects a user name and password, sends them to the login endpoint and stores the returned
 * account details. The activity is its own click listener and its own network callback: login
 * validates the fields, shows the loading overlay and sends the request, and onSuccess or onError
 * dismisses the overlay. A reply with code "0" and data saves the user name, id and
 * unfinished-order flag to preferences, posts two refresh events and closes the screen; other
 * replies and transport errors show a long toast. Register and forgot-password links open the same
 * web view activity with different type extras.
 */
package com.velbetix.app.android.activity.myaccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.activity.webview.LoginWebViewActivity;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.ResponseParser;
import com.velbetix.app.android.bll.net.model.request.ReqLoginEntity;
import com.velbetix.app.android.bll.net.model.response.RspLoginDataEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.AppHelper;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.tool.ToastUtil;
import com.velbetix.app.android.view.LoadingDialog;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 登录
 * 
 */
public class StoreLoginActivity extends BaseActivity implements View.OnClickListener,NetworkTask.ResponseCallback {


	private EditText userNameEdit;
	private EditText passwordEdit;
	private Button loginButton;
	private TextView registerView;
	private TextView forgetView;
	private LoadingDialog loadingDialog;

	private ImageView backButton;
	private TextView titleView;
	
	/**
	 * Its own parser instance, unlike the application-wide one the message center callbacks use.
	 */
	private ResponseParser loginParser;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		initViews();
	}
	
	private void initViews(){	
		loginParser = new ResponseParser();
		backButton = (ImageView)findViewById(R.id.iv_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		titleView = (TextView)findViewById(R.id.tv_title);
		titleView.setText(getResources().getText(R.string.text_login_btn_hint));
		userNameEdit = (EditText) findViewById(R.id.login_editId);
		passwordEdit = (EditText) findViewById(R.id.login_pw_editId);
		loginButton = (Button) findViewById(R.id.login_BtnId);
		registerView = (TextView) findViewById(R.id.register_tvId);
		forgetView = (TextView) findViewById(R.id.forget_tvId);
		loginButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetView.setOnClickListener(this);
		loadingDialog = new LoadingDialog(StoreLoginActivity.this);
		// The loading overlay covers the whole layout; login shows it and both callbacks dismiss
		// it.
		addContentView(loadingDialog.createView(""),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// When the screen returns from another activity and a login has been recorded meanwhile,
		// the screen closes itself.
		if (DensityUtil.isLoggedIn(this)){
			finish();
		}
	}

	/**
	 * 登录事件
	 * 
	 */
	public void login(){
		if (validateInput()) {
			
			loadingDialog.show();

			ReqLoginEntity loginEntity = new ReqLoginEntity();
			loginEntity.setUserName(userNameEdit.getText().toString().trim());
			loginEntity
					.setPassword(passwordEdit.getText().toString().trim());
			loginEntity.setPlatform(1);
			String registrationId =  PreferenceUtil.getString(
					this, AppConstants.registrationIdKey, "");
			// The stored registration id is the device token; when it is missing or empty the
			// device id from AppHelper is sent instead.
			loginEntity.setDeviceToken(TextUtils.isEmpty(registrationId)?AppHelper
					.getDeviceId(this):registrationId);
			// This activity receives the reply through onSuccess or onError.
			RequestManager.getInstance().requestParallel(
					StoreLoginActivity.this,
					AppConstants.loginUrl, loginEntity, this);
		}
	}

	/**
	 * 登录输入校验，true则通过校验
	 */
	public Boolean validateInput() {
		// The name is checked before the password and only the first empty field is reported, so
		// one attempt shows at most one toast.
		Boolean flag = true;
		if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
			ToastUtil.show(StoreLoginActivity.this,
					getString(R.string.text_login_null_tip_text),
					Toast.LENGTH_SHORT);
			flag = false;
		}
		
		else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
			ToastUtil.show(StoreLoginActivity.this,
					getString(R.string.text_login_pw_null_tip_text),
					Toast.LENGTH_SHORT);
			flag = false;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		/**登录事件*/
		case R.id.login_BtnId:
			login();
			break;
			
		/**注册事件*/	
		case R.id.register_tvId:
			Intent registerIntent = new Intent(StoreLoginActivity.this,
					LoginWebViewActivity.class);
			// The webtype extra selects the page: 0 here for registration, 1 below for the
			// forgotten password.
			registerIntent.putExtra("webtype", 0);
			startActivity(registerIntent);
			break;
			
		/**忘记密码事件*/	
		case R.id.forget_tvId:
			Intent forgetpwIntent = new Intent(StoreLoginActivity.this,
					LoginWebViewActivity.class);
			forgetpwIntent.putExtra("webtype", 1);
			startActivity(forgetpwIntent);
			break;
			
		/**返回按钮*/	
		case R.id.iv_left:
			finish();
			break;
			

		}
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		loadingDialog.dismiss();
		RspLoginDataEntity rspLoginModel = loginParser.parseLoginData(jsonObject);

		// The parsed result and its code are used without a null check; a success without data
		// logs no one in.
		if (rspLoginModel.getCode().equals("0") && rspLoginModel.getData() != null) {

			// The user id saved here is what the message center reads, with 0 as its default, to
			// build its requests.
			PreferenceUtil.putString(StoreLoginActivity.this,
					AppConstants.usernameKey, rspLoginModel.getData().getUserName());
			PreferenceUtil.putInt(StoreLoginActivity.this, AppConstants.useridKey,
					rspLoginModel.getData().getUserId());
			PreferenceUtil.putBoolean(this,
					AppConstants.hasOrderKey, 
					rspLoginModel.getData()
					.getHasNotCompleteOrder());

			// Each post sends the string event under a different tag, so only subscribers
			// registered for that tag react.
			EventBus.getDefault().post(
					"StoreLoginActivity", "refreshMallMainData");
			EventBus.getDefault().post(
					"StoreLoginActivity", "refreshMallMainCarTracking");
			AppHelper.onLoggedIn(StoreLoginActivity.this);
			// Finishing returns to the caller; MsgCenterActivity, for one, checks the login again
			// in onResume and loads its first page.
			finish();
		} else
		{
			// A reply with another code, or code "0" without data, shows the server's description
			// as a long toast.
			ToastUtil.show(StoreLoginActivity.this, rspLoginModel.getDescription(), Toast.LENGTH_LONG);
		}
	}

	@Override
	public void onError(String errorCode) {
		
		loadingDialog.dismiss();
		// The same three known codes as elsewhere map to the network_error, network_unusual and
		// network_timerout strings; any other code gets the generic error text.
		if (AppConstants.resultCode10001.equals(errorCode))
		{
			ToastUtil.show(StoreLoginActivity.this,
					getString(R.string.network_error), Toast.LENGTH_LONG);
		} 
		else if (AppConstants.resultCode10000.equals(errorCode))
		{
			ToastUtil.show(StoreLoginActivity.this,
					getString(R.string.network_unusual), Toast.LENGTH_LONG);
		}
		else if (AppConstants.resultCode10002.equals(errorCode)) 
		{
			ToastUtil.show(StoreLoginActivity.this,
					getString(R.string.network_timerout),
					Toast.LENGTH_LONG);
		} else 
		{
			ToastUtil.show(StoreLoginActivity.this,
					getString(R.string.text_error), Toast.LENGTH_LONG);
		}
	
	}
}
