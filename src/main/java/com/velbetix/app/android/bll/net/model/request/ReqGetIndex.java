/*
 * Request body with a single user id, which reads 0 until set.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqGetIndex {
	
	/**
	 *  用户登录后的userId
	 */
	private int UserId;

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}
	
	
}
