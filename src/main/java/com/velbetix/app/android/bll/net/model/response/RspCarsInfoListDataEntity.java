/*
 * Payload holding a list of CarsInfoEntitiy models under ModelList; the getter hands back the
 * stored list itself, or null if never set.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.CarsInfoEntitiy;

import java.util.List;

public class RspCarsInfoListDataEntity {
	
	private List<CarsInfoEntitiy> ModelList;

	public List<CarsInfoEntitiy> getModelList() {
		return ModelList;
	}
	public void setModelList(List<CarsInfoEntitiy> modelList) {
		ModelList = modelList;
	}
	
	
}
