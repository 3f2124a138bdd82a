/*
 * Order list payload with a Total count and one list of OrderListEntity; nothing links the two, so
 * Total may differ from OrderList.size(), and they default to 0 and null.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.OrderListEntity;

import java.util.List;

public class RspOrderListDataEntity extends Rspinfo{
	
	private static final long serialVersionUID = 1L;
	
	private int Total;
	private List<OrderListEntity> OrderList;
	public List<OrderListEntity> getOrderList() {
		return OrderList;
	}
	public void setOrderList(List<OrderListEntity> orderList) {
		OrderList = orderList;
	}
	public int getTotal() {
		return Total;
	}
	public void setTotal(int total) {
		Total = total;
	}

	
	
}
