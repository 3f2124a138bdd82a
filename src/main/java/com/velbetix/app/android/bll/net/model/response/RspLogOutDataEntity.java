/*
 * Logout response whose Data is itself an RspLogOutEntity, so the payload also extends Rspinfo.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspLogOutDataEntity extends Rspinfo {

	private static final long serialVersionUID = 1L;

	private RspLogOutEntity Data;

	public RspLogOutEntity getData() {
		return Data;
	}

	public void setData(RspLogOutEntity data) {
		Data = data;
	}
	
}
