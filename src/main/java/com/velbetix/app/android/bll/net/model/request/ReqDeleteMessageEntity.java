/*
 * Request body holding only the user id; it names no message.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqDeleteMessageEntity {
	
	private int UserId;

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}
	
}
