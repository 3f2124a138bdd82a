/*
 * Response whose Data is a bare list of AllLetterAndProvinceList entries with no wrapper; getData
 * returns the stored list itself, null until set.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.AllLetterAndProvinceList;

import java.util.List;

public class RspGetAllCityDetailEntity extends Rspinfo {
	private static final long serialVersionUID = 1L;
	
	
	private List<AllLetterAndProvinceList> Data;

	public List<AllLetterAndProvinceList> getData() {
		return Data;
	}

	public void setData(List<AllLetterAndProvinceList> data) {
		Data = data;
	}
	
	
	
	
}
