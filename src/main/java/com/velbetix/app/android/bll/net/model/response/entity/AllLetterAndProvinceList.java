/*
 * Groups a list of AllArea provinces under one Letter string; both fields stay null until their
 * setters run, so callers check before iterating.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import java.util.List;

public class AllLetterAndProvinceList {
	private String Letter;
// 首字母
	private List<AllArea> ProvinceList;
// 省集合

	public String getLetter() {
		return Letter;
	}

	public void setLetter(String letter) {
		this.Letter = letter;
	}

	public List<AllArea> getProvinceList() {
		return ProvinceList;
	}

	public void setProvinceList(List<AllArea> provinceList) {
		this.ProvinceList = provinceList;
	}

}
