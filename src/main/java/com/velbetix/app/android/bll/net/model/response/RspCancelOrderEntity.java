/*
 * Response for cancelling an order: whatever Rspinfo holds, plus a Data payload carrying the
 * uncompleted-order flag.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspCancelOrderEntity extends Rspinfo{
	
	private static final long serialVersionUID = 1L;
	private RspCancelOrderDataEntity Data;

	public RspCancelOrderDataEntity getData() {
		return Data;
	}

	public void setData(RspCancelOrderDataEntity data) {
		Data = data;
	}
}
