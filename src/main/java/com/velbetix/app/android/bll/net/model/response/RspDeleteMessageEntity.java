/*
 * Response whose Data is a plain String rather than an object, with the rest inherited from
 * Rspinfo.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspDeleteMessageEntity extends Rspinfo{
	
	private static final long serialVersionUID = 1L;
	private String Data;
	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}
	
}
