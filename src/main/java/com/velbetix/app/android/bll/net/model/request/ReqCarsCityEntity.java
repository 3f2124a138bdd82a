/*
 * Request body pairing a style code with a color code; both are plain ints that read 0 when never
 * set.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqCarsCityEntity {
	
	//车型代码
	private int StyleId;
	//颜色代码
	private int ColorId;
	
	public int getStyleId() {
		return StyleId;
	}
	public void setStyleId(int styleId) {
		StyleId = styleId;
	}
	public int getColorId() {
		return ColorId;
	}
	public void setColorId(int colorId) {
		ColorId = colorId;
	}
	
	
}
