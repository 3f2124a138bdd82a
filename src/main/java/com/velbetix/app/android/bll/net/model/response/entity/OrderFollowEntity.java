/*
 * Holds one order with the ids and display names of its brand, model and style, plus colour, image
 * URL, status, amount paid and the order's log entries. Each field has one plain getter and
 * setter. Unlike the detail holder it does not implement Serializable, so it cannot go where Java
 * serialization is required, even though its OrderLogEntity elements could.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import java.util.List;

/**
 * 我的车况中的一个订单及其跟踪记录
 */
public class OrderFollowEntity {
	private int OrderId;
	private int BrandId;
	private int ModelId;
	private int StyleId;
	private int OrderStatus;
	/**
	 * Stored as a double, and reads 0 when the response never set it.
	 */
	private double PayAmount;
	private String BrandName;
	private String ModelName;
	private String StyleName;
	private String ColorName;
	private String ModelImgUrl;
	/**
	 * Null until set; the setter stores the given list itself rather than a copy.
	 */
	private List<OrderLogEntity> OrderLogs;

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public int getBrandId() {
		return BrandId;
	}

	public void setBrandId(int brandId) {
		BrandId = brandId;
	}

	public int getModelId() {
		return ModelId;
	}

	public void setModelId(int modelId) {
		ModelId = modelId;
	}

	public int getStyleId() {
		return StyleId;
	}

	public void setStyleId(int styleId) {
		StyleId = styleId;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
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

	public List<OrderLogEntity> getOrderLogs() {
		return OrderLogs;
	}

	public void setOrderLogs(List<OrderLogEntity> orderLogs) {
		OrderLogs = orderLogs;
	}
}
