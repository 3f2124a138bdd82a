/*
 * Describes one style of a car model: IDs, names, a logo, year fields held as strings, four double
 * prices and a share URL string. Every accessor reads or writes one field with no checks, so unset
 * strings are null and unset prices are 0.0.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import android.annotation.SuppressLint;

/**
 * The annotation only turns off the Android lint ParcelCreator check and changes nothing at
 * runtime; the class as written does not implement Parcelable.
 */
@SuppressLint("ParcelCreator")
public class CarsStyle {
	private int Id;
	/**
	 * ModelId links this style to a model by number only; the class holds no model object.
	 */
	private int ModelId;
	private String Name;
	private String Logo;
	private String Spell;
// 首字母
	private String CarYear;
	private String CarYearName;
	private String CarYearOtherName;
	/**
	 * RegionalPrice, NationalPrice, ReferPrice and NowMsrp are separate values; none is derived
	 * from another here, so each must be set on its own.
	 */
	private double RegionalPrice;
	private double NationalPrice;
	private double ReferPrice;
	private double NowMsrp;
	private String WxShareUrlForMallApp;
	private String ModelName;
	private String BrandName;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public int getModelId() {
		return ModelId;
	}

	public void setModelId(int modelId) {
		this.ModelId = modelId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		this.Logo = logo;
	}

	public String getSpell() {
		return Spell;
	}

	public void setSpell(String spell) {
		this.Spell = spell;
	}

	public String getCarYear() {
		return CarYear;
	}

	public void setCarYear(String carYear) {
		this.CarYear = carYear;
	}

	public String getCarYearName() {
		return CarYearName;
	}

	public void setCarYearName(String carYearName) {
		this.CarYearName = carYearName;
	}

	public String getCarYearOtherName() {
		return CarYearOtherName;
	}

	public void setCarYearOtherName(String carYearOtherName) {
		this.CarYearOtherName = carYearOtherName;
	}

	public double getRegionalPrice() {
		return RegionalPrice;
	}

	public void setRegionalPrice(double regionalPrice) {
		this.RegionalPrice = regionalPrice;
	}

	public double getNationalPrice() {
		return NationalPrice;
	}

	public void setNationalPrice(double nationalPrice) {
		this.NationalPrice = nationalPrice;
	}

	public double getReferPrice() {
		return ReferPrice;
	}

	public void setReferPrice(double referPrice) {
		this.ReferPrice = referPrice;
	}

	public double getNowMsrp() {
		return NowMsrp;
	}

	public void setNowMsrp(double nowMsrp) {
		this.NowMsrp = nowMsrp;
	}

	public String getWxShareUrlForMallApp() {
		return WxShareUrlForMallApp;
	}

	public void setWxShareUrlForMallApp(String wxShareUrlForMallApp) {
		this.WxShareUrlForMallApp = wxShareUrlForMallApp;
	}

	public String getModelName() {
		return ModelName;
	}

	public void setModelName(String modelName) {
		this.ModelName = modelName;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		this.BrandName = brandName;
	}

}
