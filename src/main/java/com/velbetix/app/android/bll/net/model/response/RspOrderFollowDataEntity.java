/*
 * Paged follow-up payload holding a Total alongside one list of OrderFollowEntity items; Total is
 * a separate int that nothing ties to the list, so it can differ from the list's size.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.OrderFollowEntity;

import java.util.List;

public class RspOrderFollowDataEntity extends Rspinfo{
	
	private static final long serialVersionUID = 1L;
	
	private int Total;
	private List<OrderFollowEntity> OrderList;
	public List<OrderFollowEntity> getOrderList() {
		return OrderList;
	}
	public void setOrderList(List<OrderFollowEntity> orderList) {
		OrderList = orderList;
	}
	public int getTotal() {
		return Total;
	}
	public void setTotal(int total) {
		Total = total;
	}
	/**
	 * Static accessor returning the serialVersionUID constant, 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
