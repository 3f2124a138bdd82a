/*
 * Payload holding one list of dealers, the same CarsDetailDealerEntity type used in the car detail
 * payload; the list is null until set.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailDealerEntity;

import java.util.List;

public class RspCarsStyleDealerListDataEntity {

	//经销商列表
	private List<CarsDetailDealerEntity> DealerList;

	public List<CarsDetailDealerEntity> getDealerList() {
		return DealerList;
	}

	public void setDealerList(List<CarsDetailDealerEntity> dealerList) {
		DealerList = dealerList;
	}
	
}
