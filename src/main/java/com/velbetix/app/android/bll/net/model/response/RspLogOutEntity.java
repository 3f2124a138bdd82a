/*
 * Adds no fields to Rspinfo; only a serialVersionUID of 1.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspLogOutEntity extends Rspinfo{

	private static final long serialVersionUID = 1L;
	
}
