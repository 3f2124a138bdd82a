/*
 * Holds a user name, a numeric user ID and an open-order flag.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

public class LoginEntity {
	/**
	 * A boxed Boolean, so it is null when unset, and unboxing it in a condition then throws
	 * NullPointerException; check for null first.
	 */
	private Boolean HasNotCompleteOrder;
	private String UserName;
	private int UserId;

	public Boolean getHasNotCompleteOrder() {
		return HasNotCompleteOrder;
	}

	public void setHasNotCompleteOrder(Boolean hasNotCompleteOrder) {
		HasNotCompleteOrder = hasNotCompleteOrder;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
