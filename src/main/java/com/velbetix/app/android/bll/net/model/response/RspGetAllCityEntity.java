/*
 * Response whose Data is a CityCacheVersionAndDataListEntity, kept alongside the Rspinfo fields.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.CityCacheVersionAndDataListEntity;

public class RspGetAllCityEntity extends Rspinfo{


	private static final long serialVersionUID = 1L;
	
	private CityCacheVersionAndDataListEntity Data;

	public CityCacheVersionAndDataListEntity getData() {
		return Data;
	}

	public void setData(CityCacheVersionAndDataListEntity data) {
		Data = data;
	}

	/**
	 * Static accessor that just exposes the serialVersionUID constant, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
