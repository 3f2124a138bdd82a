/*
 * Payment response whose Data is a single String next to the Rspinfo fields.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspPay extends Rspinfo{

	private String Data;

	public String getData() {
		return Data;
	}

	public void setData(String data) {
		Data = data;
	}
	
	
}
