/*
 * Request body giving a city code and a style code; unlike most request classes here, its field
 * names are all lower-case.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqCarsDetailEntity {
	
	//城市代码
	private int cityid;  
	//车型代码
	private int styleid;
	
	public int getCityid() {
		return cityid;
	}
	public void setCityid(int cityid) {
		this.cityid = cityid;
	}
	public int getStyleid() {
		return styleid;
	}
	public void setStyleid(int styleid) {
		this.styleid = styleid;
	}
	
	
}
