/*
 * Response whose Data is an RspOrderFollowDataEntity carrying the total and the follow list.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspOrderFollowEntity extends Rspinfo{
	
	private static final long serialVersionUID = 1L;

	private RspOrderFollowDataEntity Data;

	public RspOrderFollowDataEntity getData() {
		return Data;
	}

	public void setData(RspOrderFollowDataEntity data) {
		Data = data;
	}
	
}
