package com.velbetix.app.android.tool;

import android.content.Context;
import android.provider.Settings;

/**
 * 推送与统计 SDK 的挂钩；这些 SDK 不在本工程中
 */
public class AppHelper {

	/**
	 * Each hook here has an empty body, so calling any of them has no effect.
	 */
	public static void init(Context context) {
		// 推送/统计 SDK 初始化：本工程中没有这些 SDK
	}

	public static void onResume(Context context) {
		// 统计 SDK 的页面挂钩：本工程中没有该 SDK
	}

	public static void onPause(Context context) {
		// 统计 SDK 的页面挂钩：本工程中没有该 SDK
	}

	public static void onLoggedIn(Context context) {
		// 推送 SDK 绑定用户别名：本工程中没有该 SDK
	}

	public static void onLogout(Context context) {
		// 推送 SDK 解绑用户别名：本工程中没有该 SDK
	}

	public static void refreshMessageState(Context context) {
		// 推送 SDK 清除未读消息：本工程中没有该 SDK
	}

	public static String getDeviceId(Context context) {
		// Returns the ANDROID_ID setting, which differs per device and changes after a factory
		// reset.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
