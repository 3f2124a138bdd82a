/*
 * Runs on a background thread started by the splash screen. It waits three seconds, marks the
 * timer as finished and, unless the splash has been stopped, picks the next screen and finishes
 * the splash. The guide appears when the current version name differs from the stored appversion
 * string. Otherwise the same login and has-order check as the guide's start button chooses between
 * order tracking and the mall main screen.
 */
package com.velbetix.app.android.activity;

import android.content.Intent;
import android.os.SystemClock;

import com.velbetix.app.android.activity.cartracking.CarTrackingActivity;
import com.velbetix.app.android.activity.mallmain.MallMainActivity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;

class SplashDelayRunnable implements Runnable {
	final Splash_Activity activity;

	SplashDelayRunnable(Splash_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SystemClock.sleep(3000L);
		// Cleared before the stopped check so that, if the activity is stopped at this point,
		// onRestart sees the timer has ended and makes the jump itself.
		activity.splashTimerRunning = false;
		if (!activity.stopped) {
			System.out.println("version---"+PreferenceUtil.getString(activity, "appversion", ""));
			// 版本未变化时跳转主页面，否则显示引导页
			if (DensityUtil.getVersionName(activity).equals(PreferenceUtil.getString(activity,"appversion", ""))) {
				if (DensityUtil.isLoggedIn(activity)) {
					if (PreferenceUtil.getBoolean(activity, AppConstants.hasOrderKey,false)){
						Intent intent = new Intent(activity, CarTrackingActivity.class);
						intent.putExtra(AppConstants.htmlCardIdKey,activity.jumpData);
						activity.startActivity(intent);
					}
					else{
						Intent intent = new Intent(activity, MallMainActivity.class);
						intent.putExtra(AppConstants.htmlCardIdKey,activity.jumpData);
						activity.startActivity(intent);
					}
					
				} else {
					Intent intent = new Intent(activity, MallMainActivity.class);
					intent.putExtra(AppConstants.htmlCardIdKey, activity.jumpData);
					activity.startActivity(intent);
				}
			} else {
				Intent intent = new Intent(activity,Guide_Activity.class);
				intent.putExtra(AppConstants.htmlCardIdKey, activity.jumpData);
				activity.startActivity(intent);
			}
			activity.finish();
		}
	}

}
