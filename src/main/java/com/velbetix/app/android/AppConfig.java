/*
 * Compile-time debug switch read at startup to decide whether logging is enabled.
 */
package com.velbetix.app.android;

public final class AppConfig {
	
	public static final boolean DEBUG = false;       // 是否打开调试开关
}
