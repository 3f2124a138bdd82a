/*
 * Fills process-wide static fields when the application starts: a shared response parser, the
 * logging switch, the default display's metrics, the version name and the channel id, then
 * initializes AppHelper. Other classes read these statics directly; for example, the guide screen
 * uses displayMetrics to place its start button.
 */
package com.velbetix.app.android;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.velbetix.app.android.bll.net.ResponseParser;
import com.velbetix.app.android.tool.AppHelper;
import com.velbetix.app.android.tool.AppLogger;
import com.velbetix.app.android.tool.DensityUtil;

public class YicheMallApplication extends Application {
	public static ResponseParser responseParser = null;
	public static String versionName = null;
	public static String channelId = null;
	public static DisplayMetrics displayMetrics = null;
	
	@Override
	public void onCreate() {
		// The null checks keep values set earlier in the same process instead of replacing them if
		// onCreate runs again.
		if (null == responseParser)
			responseParser = new ResponseParser();
		if(AppConfig.DEBUG){
			AppLogger.enabled = true;//设置日志打印的标识符是否显示
		} else {
			AppLogger.enabled = false;
		}
		displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		if (versionName == null) {
			versionName = DensityUtil.getVersionName(this);
		}
		if (channelId == null) {
			channelId = DensityUtil.getChannelId(this);
		}
		AppHelper.init(this);
		
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		// 程序终止的时候执行
		super.onTerminate();
	}

}
