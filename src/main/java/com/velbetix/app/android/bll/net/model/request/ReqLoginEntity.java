/*
 * Request body holding the user name, password, a platform code and the device token, each set
 * through its own setter before the object is handed on.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqLoginEntity {

	/**
	 * 用户名
	 */
	private String UserName;
	/**
	 * 密码
	 */
	private String Password;
	/**
	 * 平台代码
	 */
	private int Platform;
	
	/**
	 * Device token as a string; null until setDeviceToken is called.
	 */
	private String DeviceToken;
	
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getPassword() {
		return Password;
	}
	public void setPassword(String password) {
		Password = password;
	}
	public int getPlatform() {
		return Platform;
	}
	public void setPlatform(int platform) {
		Platform = platform;
	}
	public String getDeviceToken() {
		return DeviceToken;
	}
	public void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}
	
	
	
	
}
