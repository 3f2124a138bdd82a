/*
 * On each broadcast it reads the car id extra and starts either the splash screen or the main
 * screen as a new task, passing the same extra on.
 */
package com.velbetix.app.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velbetix.app.android.activity.Splash_Activity;
import com.velbetix.app.android.activity.mallmain.MallMainActivity;
import com.velbetix.app.android.tool.AppConstants;

/**
 * 入口页面（网页链接、推送消息）关闭后把应用带回前台，并带上网页链接中的车源ID
 */
public class ComeToForegroundReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String carId = intent.getStringExtra(AppConstants.htmlCardIdKey);
		// 有车源ID时由主页面打开车源详情；否则从启动页进入，已在运行的任务只被带到前台
		Intent start = new Intent(context, TextUtils.isEmpty(carId) ? Splash_Activity.class : MallMainActivity.class);
		start.putExtra(AppConstants.htmlCardIdKey, carId);
		// Starting an Activity from a Context that is not an Activity requires this new-task flag.
		start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(start);
	}
}
