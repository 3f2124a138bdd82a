/*
 * Response adding an RspCarsStyleListDataEntity payload in Data to what Rspinfo declares.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspCarsStyleEntity extends Rspinfo{
	
	private RspCarsStyleListDataEntity Data;

	public RspCarsStyleListDataEntity getData() {
		return Data;
	}

	public void setData(RspCarsStyleListDataEntity data) {
		Data = data;
	}
	
	
}
