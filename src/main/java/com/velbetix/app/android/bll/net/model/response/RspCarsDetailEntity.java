/*
 * Response that adds a car detail payload, RspCarsDetailDataEntity, to the fields inherited from
 * Rspinfo.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspCarsDetailEntity extends Rspinfo{

	private RspCarsDetailDataEntity Data;

	public RspCarsDetailDataEntity getData() {
		return Data;
	}

	public void setData(RspCarsDetailDataEntity data) {
		Data = data;
	}
	
	
}
