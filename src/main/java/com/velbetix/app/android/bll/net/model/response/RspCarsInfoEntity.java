/*
 * Response wrapping an RspCarsInfoListDataEntity payload in Data, alongside whatever Rspinfo
 * declares.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspCarsInfoEntity extends Rspinfo{

	private RspCarsInfoListDataEntity Data;

	public RspCarsInfoListDataEntity getData() {
		return Data;
	}

	public void setData(RspCarsInfoListDataEntity data) {
		Data = data;
	}
	
	
}
