/*
 * Pairs a version string with a three-level place list: letter groups hold AllArea provinces, and
 * each province holds AllArea children. Both fields are null until set.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import java.util.List;

public class CityCacheVersionAndDataListEntity {
	private List<AllLetterAndProvinceList> AllCity;// 省和地区的实体集合
	private String CityCacheVersion;// 版本号

	public List<AllLetterAndProvinceList> getAllCity() {
		return AllCity;
	}

	public void setAllCity(List<AllLetterAndProvinceList> allCity) {
		this.AllCity = allCity;
	}

	public String getCityCacheVersion() {
		return CityCacheVersion;
	}

	public void setCityCacheVersion(String cityCacheVersion) {
		this.CityCacheVersion = cityCacheVersion;
	}

}
