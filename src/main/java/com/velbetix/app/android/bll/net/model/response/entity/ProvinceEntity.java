/*
 * Pairs a province with its index letter for a lettered list; the letter is stored as given and is
 * not derived from the province.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

/**
 * 省份列表的一行：省份和它的首字母
 */
public class ProvinceEntity {
	private String letter;
	private AllArea province;

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public AllArea getProvince() {
		return province;
	}

	public void setProvince(AllArea province) {
		this.province = province;
	}
}
