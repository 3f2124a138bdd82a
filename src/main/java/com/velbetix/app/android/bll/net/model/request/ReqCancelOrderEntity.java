/*
 * Carries the user, the order and a free-text reason for cancelling that order; unset ids stay 0
 * and an unset reason stays null.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqCancelOrderEntity {

	private int UserId;
	private int OrderId;
	private String Reason;
	
	public int getUserId() {
		return UserId;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	public int getOrderId() {
		return OrderId;
	}
	public void setOrderId(int orderId) {
		OrderId = orderId;
	}
	public String getReason() {
		return Reason;
	}
	public void setReason(String reason) {
		Reason = reason;
	}
	
}
