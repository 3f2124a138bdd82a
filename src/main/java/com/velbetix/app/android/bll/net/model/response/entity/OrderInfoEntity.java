/*
 * Two-field holder for the created order's id and its amount as a double; both read 0 when the
 * response left them unset.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

/**
 * 生成订单的结果
 */
public class OrderInfoEntity {
	private int OrderId;
	private double PayAmount;

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public double getPayAmount() {
		return PayAmount;
	}

	public void setPayAmount(double payAmount) {
		PayAmount = payAmount;
	}
}
