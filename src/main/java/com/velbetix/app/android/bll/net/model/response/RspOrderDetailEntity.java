/*
 * Response whose Data is an RspOrderDetailDataEntity, so the order itself sits at Data, then
 * Order.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspOrderDetailEntity extends Rspinfo{
	
	private static final long serialVersionUID = 1L;

	private RspOrderDetailDataEntity Data;

	public RspOrderDetailDataEntity getData() {
		return Data;
	}

	public void setData(RspOrderDetailDataEntity data) {
		Data = data;
	}
	
}
