/*
 * Request body asking for dealers by style, city and color; all three are ints, so an id that is
 * never set reads as 0, not as absent.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqCarsStyelDealerEntity {

	//车型ID
	private int StyleId;
	//经销商城市Id
	private int CityId;
	//颜色Id
	private int ColorId;
	
	public int getStyleId() {
		return StyleId;
	}
	public void setStyleId(int styleId) {
		StyleId = styleId;
	}
	public int getCityId() {
		return CityId;
	}
	public void setCityId(int cityId) {
		CityId = cityId;
	}
	public int getColorId() {
		return ColorId;
	}
	public void setColorId(int colorId) {
		ColorId = colorId;
	}
	
}
