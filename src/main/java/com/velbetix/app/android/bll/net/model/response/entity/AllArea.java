/*
 * Holds one node of a place tree: the same class serves as a province and, through ChildrenList,
 * as each nested child area, so the tree can nest to any depth.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import java.util.List;

public class AllArea {
	private String Name;
// 省名字
	private int Id;
	private String PinYin;
// 首字母
	private int ProvinceId;
	private String ShortName;
// 简写
	private List<AllArea> ChildrenList;
// 城市集合

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public String getPinYin() {
		return PinYin;
	}

	public void setPinYin(String pinYin) {
		this.PinYin = pinYin;
	}

	public int getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(int provinceId) {
		this.ProvinceId = provinceId;
	}

	public String getShortName() {
		return ShortName;
	}

	public void setShortName(String shortName) {
		this.ShortName = shortName;
	}

	public List<AllArea> getChildrenList() {
		return ChildrenList;
	}

	public void setChildrenList(List<AllArea> childrenList) {
		this.ChildrenList = childrenList;
	}

}
