/*
 * Serializable data holder for one order's full details: ids and display names of the car brand,
 * model and style, the colour, the buyer, the dealer and region, three money amounts and the
 * order's log entries. It has no logic, and each accessor reads or writes one field as is. Unset
 * int and double fields read 0, and object fields read null.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailEntity implements Serializable {
	/**
	 * Fixed at 1 so that adding fields does not by itself stop older serialized copies from being
	 * read; changing the value makes those copies unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int OrderId;
	private int OrderStatus;
	/**
	 * Held as a string, unlike the int OrderStatus, so any check on the order type compares text.
	 */
	private String OrderType;
	/**
	 * Numeric ids for brand, model and style sit alongside their display names below; nothing here
	 * keeps an id and its name in step.
	 */
	private int BrandId;
	private int ModelId;
	private int StyleId;
	private String BrandName;
	private String ModelName;
	private String StyleName;
	private String ColorName;
	private String ProvinceName;
	private String CityName;
	private String DealerName;
	private String UserName;
	private String Phone;
	private String ModelImgUrl;
	private String CustomerServicePhone;
	/**
	 * The three amounts are independent doubles; no rule such as remaining equals total minus paid
	 * is computed or checked here.
	 */
	private double TotalAmount;
	private double PayAmount;
	private double RemainAmount;
	/**
	 * The element type OrderLogEntity is itself Serializable, which the log list needs in order to
	 * serialize along with the order; the field stays null until set.
	 */
	private List<OrderLogEntity> OrderLogs;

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

	public String getOrderType() {
		return OrderType;
	}

	public void setOrderType(String orderType) {
		OrderType = orderType;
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

	public String getProvinceName() {
		return ProvinceName;
	}

	public void setProvinceName(String provinceName) {
		ProvinceName = provinceName;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getDealerName() {
		return DealerName;
	}

	public void setDealerName(String dealerName) {
		DealerName = dealerName;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public String getModelImgUrl() {
		return ModelImgUrl;
	}

	public void setModelImgUrl(String modelImgUrl) {
		ModelImgUrl = modelImgUrl;
	}

	public String getCustomerServicePhone() {
		return CustomerServicePhone;
	}

	public void setCustomerServicePhone(String customerServicePhone) {
		CustomerServicePhone = customerServicePhone;
	}

	public double getTotalAmount() {
		return TotalAmount;
	}

	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}

	public double getPayAmount() {
		return PayAmount;
	}

	public void setPayAmount(double payAmount) {
		PayAmount = payAmount;
	}

	public double getRemainAmount() {
		return RemainAmount;
	}

	public void setRemainAmount(double remainAmount) {
		RemainAmount = remainAmount;
	}

	public List<OrderLogEntity> getOrderLogs() {
		return OrderLogs;
	}

	public void setOrderLogs(List<OrderLogEntity> orderLogs) {
		OrderLogs = orderLogs;
	}
}
