/*
 * Payload holding a list of CarsStyle entries; the field is StyleList, while its accessors are
 * named getCarsStyleList and setCarsStyleList.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.CarsStyle;

import java.util.List;

public class RspCarsStyleListDataEntity {
	
	private List<CarsStyle> StyleList;

	public List<CarsStyle> getCarsStyleList() {
		return StyleList;
	}

	public void setCarsStyleList(List<CarsStyle> carsStyleList) {
		StyleList = carsStyleList;
	}
	
	
}
