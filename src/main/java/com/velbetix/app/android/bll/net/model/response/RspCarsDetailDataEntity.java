/*
 * Payload of the car detail response, bundling one style, a promotion text and three lists:
 * colors, dealers and regions. The lists are stored and returned as the same references passed in,
 * so a caller that changes a returned list changes this object's list too, and each stays null
 * until its setter runs.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.AllLetterAndProvinceList;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailColorEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailDealerEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsStyle;

import java.util.List;

public class RspCarsDetailDataEntity {

	//车型数据
	private CarsStyle StyleDto;
	//促销活动内容
	private String ActivityContent;
	//颜色列表
	private List<CarsDetailColorEntity> ColorList;
	//经销商列表
	private List<CarsDetailDealerEntity> DealerList;
	//区域列表
	private List<AllLetterAndProvinceList> Region;
	
	public CarsStyle getStyleDto() {
		return StyleDto;
	}
	public void setStyleDto(CarsStyle styleDto) {
		StyleDto = styleDto;
	}
	public String getActivityContent() {
		return ActivityContent;
	}
	public void setActivityContent(String activityContent) {
		ActivityContent = activityContent;
	}
	public List<CarsDetailColorEntity> getColorList() {
		return ColorList;
	}
	public void setColorList(List<CarsDetailColorEntity> colorList) {
		ColorList = colorList;
	}
	/**
	 * Dealer entries share the CarsDetailDealerEntity type with RspCarsStyleDealerListDataEntity.
	 */
	public List<CarsDetailDealerEntity> getDealerList() {
		return DealerList;
	}
	public void setDealerList(List<CarsDetailDealerEntity> dealerList) {
		DealerList = dealerList;
	}
	/**
	 * Regions use the same AllLetterAndProvinceList type as the Data of RspGetAllCityDetailEntity.
	 */
	public List<AllLetterAndProvinceList> getRegion() {
		return Region;
	}
	public void setRegion(List<AllLetterAndProvinceList> region) {
		Region = region;
	}
	
	
	
	
}
