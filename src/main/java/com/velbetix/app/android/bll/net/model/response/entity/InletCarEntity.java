/*
 * Holds the same seven fields as HotCarEntity with the same types, yet is a separate class, so a
 * list of one cannot be passed where the other is expected, and changes to one are not mirrored in
 * the other.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

public class InletCarEntity {
	private int CarId;

	private String MallAppReferPrice;

	private int Type;// [int={0:即将上市},{1:图片}]
	private int ModelId;
	private String ModelName;
	private String ImgUrl;
	/**
	 * ReferPrice is a String here, so it needs parsing before numeric comparison; as text, "10"
	 * sorts before "9".
	 */
	private String ReferPrice;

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

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		this.Type = type;
	}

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

	public String getReferPrice() {
		return ReferPrice;
	}

	public void setReferPrice(String referPrice) {
		this.ReferPrice = referPrice;
	}

}
