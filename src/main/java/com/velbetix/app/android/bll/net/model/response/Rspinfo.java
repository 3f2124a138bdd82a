/*
 * Carries a status Description and Code, both strings, and implements Serializable with a fixed
 * serialVersionUID, so serialized copies still read back after compatible field changes.
 */
package com.velbetix.app.android.bll.net.model.response;

import java.io.Serializable;

public class Rspinfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String Description;// ": "用户未登录！",
	private String Code;// ": 1010
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		this.Description = description;
	}
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		this.Code = code;
	}

}
