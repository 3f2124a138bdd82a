/*
 * Describes one color of a model by IDs, a ColorType int, an OrderId int, a Name and a color Value
 * string; nothing here parses or checks Value.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

public class CarsDetailColorEntity {
	private int ModelColorId;
	private int ModelId;
	private int ColorType;

	/**
	 * OrderId is stored as given; the class does no sorting or range checking on it.
	 */
	private int OrderId;

	private String Name;
	private String Value;
// 16 进制颜色值
	public int getModelColorId() {
		return ModelColorId;
	}

	public void setModelColorId(int modelColorId) {
		this.ModelColorId = modelColorId;
	}

	public int getModelId() {
		return ModelId;
	}

	public void setModelId(int modelId) {
		this.ModelId = modelId;
	}

	public int getColorType() {
		return ColorType;
	}

	public void setColorType(int colorType) {
		this.ColorType = colorType;
	}

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		this.OrderId = orderId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		this.Value = value;
	}

}
