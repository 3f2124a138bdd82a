/*
 * Response that extends Rspinfo with one Data field of type CarSourceTotalEntity, which is null
 * until setData is called.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.CarSourceTotalEntity;

public class RspCarSourceTotalEntity extends Rspinfo{
	
	private CarSourceTotalEntity Data;

	public CarSourceTotalEntity getData() {
		return Data;
	}

	public void setData(CarSourceTotalEntity data) {
		Data = data;
	}
	
}
