/*
 * Request body naming one order by id together with a user id; both default to 0.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqOrderDetailEntity {
	
	private int UserId;
	private int OrderId;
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
	
}
