/*
 * Static helpers that read device, package, network and login state from a Context, convert dp to
 * pixels, and handle streams, query strings and digests. Lookups that can fail return empty, null,
 * zero or false instead of throwing, while readStream, parseParams and digest let exceptions reach
 * the caller.
 */
package com.velbetix.app.android.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 屏幕尺寸、设备信息、登录状态与网络状态等工具方法
 */
public class DensityUtil {

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input, e.g. 3dp
	 * at density 1.5 is 4.5, plus 0.5 gives 5.0, which casts to 5.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 已保存用户ID和用户名即为已登录
	 */
	public static boolean isLoggedIn(Context context) {
		// Both checks are needed: a saved id of 0, which is also the default when none is saved,
		// or an empty or missing username counts as logged out.
		return PreferenceUtil.getInt(context, AppConstants.useridKey, 0) != 0
				&& !TextUtils.isEmpty(PreferenceUtil.getString(context, AppConstants.usernameKey, ""));
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 渠道号，读取 meta-data UMENG_CHANNEL
	 */
	public static String getChannelId(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * 透明状态栏时为内容留出状态栏的高度
	 */
	public static void applyStatusBarPadding(Activity activity) {
		// Only windows with the translucent-status flag draw under the status bar, so padding is
		// added only in that case; it replaces any padding the content view already had.
		if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
			View content = activity.findViewById(android.R.id.content);
			content.setPadding(0, getStatusBarHeight(activity), 0, 0);
		}
	}

	public static String getPhone(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getLine1Number may return null, and it can throw when the phone permission is
			// missing; both cases become an empty string.
			String phone = tm.getLine1Number();
			return phone == null ? "" : phone;
		} catch (RuntimeException e) {
			return "";
		}
	}

	public static String getIpAddress(Context context) {
		try {
			// Returns the first non-loopback IPv4 address in interface enumeration order; if none
			// is found, or any exception occurs, the result is an empty string.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	public static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// Reads to end of stream and decodes all bytes as UTF-8 at once, so a multi-byte character
		// split across 4096-byte chunks still decodes correctly; the stream is not closed here.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	/**
	 * 把 "k=v&k2=v2" 拆成参数表，值按 UTF-8 解码
	 */
	public static Map<String, String> parseParams(String query) throws UnsupportedEncodingException {
		Map<String, String> map = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int i = pair.indexOf('=');
			// Pairs with no '=' or an empty key, such as "flag" or "=x", are skipped. Only values
			// are URL-decoded, and a repeated key keeps its last value, e.g. "a=1&a=2" maps a to
			// 2.
			if (i > 0) {
				map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return map;
	}

	/**
	 * MD5 摘要，十六进制小写
	 */
	public static String digest(String text) throws Exception {
		byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : hash) {
			// Each byte formats as two lowercase hex digits, so the 16-byte digest becomes a
			// 32-character string.
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
