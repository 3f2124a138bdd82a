/*
 * Response whose Data is an RspOrderListDataEntity holding the total and the order list.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspOrderListEntity extends Rspinfo{
	
	private static final long serialVersionUID = 1L;
	
	private RspOrderListDataEntity Data;

	public RspOrderListDataEntity getData() {
		return Data;
	}

	public void setData(RspOrderListDataEntity data) {
		Data = data;
	}
}
