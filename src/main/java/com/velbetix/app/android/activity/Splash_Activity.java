/*
 * Splash screen that seeds default city and province preferences and starts a three-second timer
 * thread whose runnable decides where to go next. The stopped and splashTimerRunning flags are
 * shared between the lifecycle methods and that thread. If the timer ends while the activity is
 * stopped, onRestart repeats the same routing. Pressing back exits the whole process.
 */
package com.velbetix.app.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.cartracking.CarTrackingActivity;
import com.velbetix.app.android.activity.mallmain.MallMainActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.AppHelper;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;

/**
 * 欢迎界面
 */
public class Splash_Activity extends BaseActivity {
	public String jumpData;
	private String channelCode = "1057";
	public Boolean stopped = false;//是否停止
	public Boolean splashTimerRunning = true; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// This check runs before any extras are read, so a relaunch into an existing task starts
		// no second timer.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();//已有任务被带到前台时直接结束
		} else {
			jumpData = getIntent().getStringExtra(AppConstants.htmlCardIdKey);
			    // Defaults are written when either the city name or the province name is empty,
			    // and both ids and both names are overwritten together.
			    if(TextUtils.isEmpty(PreferenceUtil.getString(this, AppConstants.defaultCityNameKey, ""))||
			    		TextUtils.isEmpty(PreferenceUtil.getString(this, AppConstants.defaultProvinceNameKey, ""))){
			    	// 保存默认的城市和省份
			    	PreferenceUtil.putInt(this, AppConstants.defaultCityIdKey, AppConstants.defaultCityId);
			    	PreferenceUtil.putString(this, AppConstants.defaultCityNameKey, AppConstants.defaultCityDisplayName);
			    	PreferenceUtil.putInt(this, AppConstants.defaultProvinceIdKey, AppConstants.defaultProvinceId);
			    	PreferenceUtil.putString(this, AppConstants.defaultProvinceNameKey, AppConstants.defaultProvinceDisplayName);
			    }
				startSplashTimer();
		}
	}
	// 在后台线程中等待后跳转
	private void startSplashTimer() {
		new Thread(new SplashDelayRunnable(this)).start();
	}


	@Override
	protected void onStop() {
		// Tells the timer runnable not to navigate while the splash is off screen.
		stopped = true;
		super.onStop();
	}

	@Override
	protected void onRestart() {
	    stopped = false;
		// 等待已结束但跳转因停止而未执行时，在此跳转
		if (!splashTimerRunning) {
		    // Same decision as SplashDelayRunnable.run: the guide on a version change, otherwise
		    // order tracking only for a logged-in user with the has-order flag, and the mall main
		    // screen in all other cases.
		    if(DensityUtil.getVersionName(this).equals(PreferenceUtil.getString(this, "appversion", ""))){
		        	if(DensityUtil.isLoggedIn(this)){
						if(PreferenceUtil.getBoolean(this,AppConstants.hasOrderKey,false)){
							Intent intent=new Intent(this,CarTrackingActivity.class);
							intent.putExtra(AppConstants.htmlCardIdKey, jumpData);
							startActivity(intent);
						}else{
							Intent intent=new Intent(this,MallMainActivity.class);
							intent.putExtra(AppConstants.htmlCardIdKey, jumpData);
							startActivity(intent);
						}
						
					}else{
				    	Intent intent=new Intent(this,MallMainActivity.class);
						intent.putExtra(AppConstants.htmlCardIdKey, jumpData);
						startActivity(intent);
					 }
		    } else {
		    	// 版本变化时显示引导页
				Intent intent=new Intent(this,Guide_Activity.class);
				intent.putExtra(AppConstants.htmlCardIdKey, jumpData);
				startActivity(intent);
			}
		    
		    finish();
		}
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isHandler = false;
		// Only the down event of the back key is consumed, which ends the activity and kills the
		// process; all other keys go to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
			isHandler = true;
		} else {
			isHandler = super.dispatchKeyEvent(event);
		}
		return isHandler;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forwards resume and pause to AppHelper along with the normal lifecycle.
		AppHelper.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		AppHelper.onPause(this);
	}
}
