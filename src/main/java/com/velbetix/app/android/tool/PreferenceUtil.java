/*
 * Reads and writes typed values in one private SharedPreferences file, opened by name through
 * prefs on every call. The generic get and put pick the typed method from the runtime class of the
 * value: Integer, Boolean, and anything else treated as a String. Writes use commit, so each put
 * or remove is written to storage before the call returns.
 */
package com.velbetix.app.android.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置读写，全部保存在同一个文件中
 */
public class PreferenceUtil {
	private static final String NAME = "yichemall";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	/**
	 * 按默认值的类型读取
	 */
	@SuppressWarnings("unchecked")
	public static <T> T get(Context context, String key, T defValue) {
		Object value;
		// defValue decides which stored type is read, so it must be an Integer, Boolean, String or
		// null; a null default falls through to getString and yields the stored string or null.
		if (defValue instanceof Integer) {
			value = getInt(context, key, (Integer) defValue);
		} else if (defValue instanceof Boolean) {
			value = getBoolean(context, key, (Boolean) defValue);
		} else {
			value = getString(context, key, (String) defValue);
		}
		// The unchecked cast holds because the value read has the type of defValue, e.g.
		// get(context, "count", 0) returns an Integer.
		return (T) value;
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * 按值的类型保存，String 可以为 null
	 */
	public static void put(Context context, String key, Object value) {
		// A null value is neither Integer nor Boolean, so it reaches putString as a null string.
		if (value instanceof Integer) {
			putInt(context, key, (Integer) value);
		} else if (value instanceof Boolean) {
			putBoolean(context, key, (Boolean) value);
		} else {
			putString(context, key, (String) value);
		}
	}

	public static void remove(Context context, String key) {
		prefs(context).edit().remove(key).commit();
	}
}
