/*
 * Bundles four car lists (BannerEntity, HotCarEntity, InletCarEntity, OutletCarEntity), an
 * open-order flag, several URL strings and a city cache version string in one object. Every
 * accessor stores or returns one field with no checks or copying, so a getter returns exactly what
 * its setter last stored. Fields never set read as null, or false for the flag.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import java.util.List;

public class CarSourceTotalEntity {
	private List<BannerEntity> BannerList;
	private List<HotCarEntity> HotCarList;
	private List<InletCarEntity> InletCarList;
	private List<OutletCarEntity> OutletCarList;
	/**
	 * A primitive boolean, so a missing value reads as false rather than null; LoginEntity keeps
	 * the same flag as a boxed Boolean that can be null.
	 */
	private boolean HasNotCompleteOrder;// 是否有未完成的订单
	private String YiCheLoginUrl;
	private String RegisterUrl; 
	private String FindPasswordUrl; 
	private String RegisteredReturnUrl; 
	/**
	 * Held as a String, so two versions compare as text; with compareTo, "10" sorts before "9".
	 */
	private String CityCacheVersion; 

	public List<BannerEntity> getBannerList() {
		return BannerList;
	}

	public void setBannerList(List<BannerEntity> bannerList) {
		this.BannerList = bannerList;
	}

	public List<HotCarEntity> getHotCarList() {
		return HotCarList;
	}

	public void setHotCarList(List<HotCarEntity> hotCarList) {
		this.HotCarList = hotCarList;
	}

	public List<InletCarEntity> getInletCarList() {
		return InletCarList;
	}

	public void setInletCarList(List<InletCarEntity> inletCarList) {
		this.InletCarList = inletCarList;
	}

	public List<OutletCarEntity> getOutletCarList() {
		return OutletCarList;
	}

	public void setOutletCarList(List<OutletCarEntity> outletCarList) {
		this.OutletCarList = outletCarList;
	}

	public boolean getHasNotCompleteOrder() {
		return HasNotCompleteOrder;
	}

	public void setHasNotCompleteOrder(boolean hasNotCompleteOrder) {
		this.HasNotCompleteOrder = hasNotCompleteOrder;
	}

	public String getYiCheLoginUrl() {
		return YiCheLoginUrl;
	}

	public void setYiCheLoginUrl(String yiCheLoginUrl) {
		this.YiCheLoginUrl = yiCheLoginUrl;
	}

	public String getRegisterUrl() {
		return RegisterUrl;
	}

	public void setRegisterUrl(String registerUrl) {
		this.RegisterUrl = registerUrl;
	}

	public String getFindPasswordUrl() {
		return FindPasswordUrl;
	}

	public void setFindPasswordUrl(String findPasswordUrl) {
		this.FindPasswordUrl = findPasswordUrl;
	}

	public String getRegisteredReturnUrl() {
		return RegisteredReturnUrl;
	}

	public void setRegisteredReturnUrl(String registeredReturnUrl) {
		this.RegisteredReturnUrl = registeredReturnUrl;
	}

	public String getCityCacheVersion() {
		return CityCacheVersion;
	}

	public void setCityCacheVersion(String cityCacheVersion) {
		this.CityCacheVersion = cityCacheVersion;
	}

}
