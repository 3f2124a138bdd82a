/*
 * Request body for logging out, pairing the device token with the user id; the token is null and
 * the id 0 until set.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqLogOutEntity {

	/**
	 * deviceToken
	 */
	private String DeviceToken;
	/**
	 * 用户ID
	 */
	private int UserId;
	
	
	
	public String getDeviceToken() {
		return DeviceToken;
	}
	public void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}
	public int getUserId() {
		return UserId;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}


	
	
	
	
}
