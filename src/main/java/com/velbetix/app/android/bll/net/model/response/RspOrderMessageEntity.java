/*
 * Response whose Data is an RspOrderMessageDataEntity with the message total and list.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspOrderMessageEntity extends Rspinfo{
	
	private static final long serialVersionUID = 1L;

	private RspOrderMessageDataEntity Data;

	public RspOrderMessageDataEntity getData() {
		return Data;
	}

	public void setData(RspOrderMessageDataEntity data) {
		Data = data;
	}
	
}
