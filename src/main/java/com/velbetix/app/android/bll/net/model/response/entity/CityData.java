/*
 * Plain holder for a selected region with getters and setters only; the provinceId sentinel values
 * in the class note are neither checked nor enforced by this class.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

/**
 * 选中的地区；provinceId 为 0 表示使用保存的默认城市，-1 表示已清除
 */
public class CityData {
	private int cityID;
	private int provinceId;
	private String cityName;

	public int getCityID() {
		return cityID;
	}

	public void setCityID(int cityID) {
		this.cityID = cityID;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
