/*
 * Error-level logging gated by the static enabled flag; a null message prints as "null".
 */
package com.velbetix.app.android.tool;

import android.util.Log;

/**
 * 日志输出，enabled 为 false 时不打印
 */
public class AppLogger {
	public static boolean enabled = false;

	public static void e(String tag, String msg) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
