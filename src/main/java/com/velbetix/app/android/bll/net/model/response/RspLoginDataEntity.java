/*
 * Login response whose Data holds a LoginEntity, null until setData is called, next to the Rspinfo
 * fields.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.LoginEntity;

public class RspLoginDataEntity extends Rspinfo{

	private LoginEntity Data;

	public LoginEntity getData() {
		return Data;
	}

	public void setData(LoginEntity data) {
		Data = data;
	}
	
	
}
