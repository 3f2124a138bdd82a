/*
 * Shows a toast from text or from a string resource, the resource form resolving the text and
 * delegating to the text form.
 */
package com.velbetix.app.android.tool;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtil {

	public static void show(Context context, CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	public static void show(Context context, int resId, int duration) {
		show(context, context.getString(resId), duration);
	}
}
