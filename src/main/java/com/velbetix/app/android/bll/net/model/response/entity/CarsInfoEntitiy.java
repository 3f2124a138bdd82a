/*
 * Describes one car model card with IDs, a name, an image URL, a numeric ReferPrice and its
 * MallApp string form, and an int Type.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

public class CarsInfoEntitiy {
	private int ModelId;
	private String ModelName;
	private String ImgUrl;
	private double ReferPrice;
	/**
	 * Type reads 0 when unset, the same as the first value listed beside it, so an absent Type
	 * cannot be told from an explicit 0.
	 */
	private int Type;// [int={0:即将上市},{1:图片}]
	private int CarId;

	/**
	 * Stored apart from ReferPrice; neither setter updates the other.
	 */
	private String MallAppReferPrice;

	public int getModelId() {
		return ModelId;
	}

	public void setModelId(int modelId) {
		this.ModelId = modelId;
	}

	public String getModelName() {
		return ModelName;
	}

	public void setModelName(String modelName) {
		this.ModelName = modelName;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.ImgUrl = imgUrl;
	}

	public double getReferPrice() {
		return ReferPrice;
	}

	public void setReferPrice(double referPrice) {
		this.ReferPrice = referPrice;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

	public int getCarId() {
		return CarId;
	}

	public void setCarId(int carId) {
		this.CarId = carId;
	}

	public String getMallAppReferPrice() {
		return MallAppReferPrice;
	}

	public void setMallAppReferPrice(String mallAppReferPrice) {
		this.MallAppReferPrice = mallAppReferPrice;
	}

}
