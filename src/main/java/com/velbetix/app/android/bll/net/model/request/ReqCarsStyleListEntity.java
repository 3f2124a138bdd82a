/*
 * Request body holding one lower-case model id, 0 until set.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqCarsStyleListEntity {
	
	//车型ID
	private int modelid;

	public int getModelid() {
		return modelid;
	}
	public void setModelid(int modelid) {
		this.modelid = modelid;
	}
	
	
	
}
