/*
 * Data holder for one row of the order list: id, status code with its display text, amount paid,
 * and the car's brand, model, style, colour and image URL. Each field has one plain getter and
 * setter and no logic. Unlike the detail and follow holders, it carries no log entries.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

/**
 * 我的订单列表中的一个订单
 */
public class OrderListEntity {
	private int OrderId;
	/**
	 * The numeric status and its display name arrive side by side; nothing here derives one from
	 * the other.
	 */
	private int OrderStatus;
	private String OrderStatusName;
	private double PayAmount;
	private String BrandName;
	private String ModelName;
	private String StyleName;
	private String ColorName;
	private String ModelImgUrl;

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}

	public String getOrderStatusName() {
		return OrderStatusName;
	}

	public void setOrderStatusName(String orderStatusName) {
		OrderStatusName = orderStatusName;
	}

	public double getPayAmount() {
		return PayAmount;
	}

	public void setPayAmount(double payAmount) {
		PayAmount = payAmount;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		BrandName = brandName;
	}

	public String getModelName() {
		return ModelName;
	}

	public void setModelName(String modelName) {
		ModelName = modelName;
	}

	public String getStyleName() {
		return StyleName;
	}

	public void setStyleName(String styleName) {
		StyleName = styleName;
	}

	public String getColorName() {
		return ColorName;
	}

	public void setColorName(String colorName) {
		ColorName = colorName;
	}

	public String getModelImgUrl() {
		return ModelImgUrl;
	}

	public void setModelImgUrl(String modelImgUrl) {
		ModelImgUrl = modelImgUrl;
	}
}
