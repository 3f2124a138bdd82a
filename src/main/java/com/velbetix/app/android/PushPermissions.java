/*
 * Groups push-related permission names as string constants, nested under a class per push service.
 */
package com.velbetix.app.android;

/**
 * 推送相关的权限常量
 */
public final class PushPermissions {

	public static final class JPush {
		
		/**
		 * com.velbetix.app.android.permission.JPUSH_MESSAGE 权限
		 */
		public static final String JPUSH_MESSAGE_PERMISSION = "com.velbetix.app.android.permission.JPUSH_MESSAGE";
	}
}
