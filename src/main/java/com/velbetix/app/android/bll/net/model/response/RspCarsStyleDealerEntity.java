/*
 * Response whose Data holds an RspCarsStyleDealerListDataEntity, on top of the fields from
 * Rspinfo.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspCarsStyleDealerEntity extends Rspinfo{
	
	private RspCarsStyleDealerListDataEntity Data;

	public RspCarsStyleDealerListDataEntity getData() {
		return Data;
	}

	public void setData(RspCarsStyleDealerListDataEntity data) {
		Data = data;
	}
	
	
}
