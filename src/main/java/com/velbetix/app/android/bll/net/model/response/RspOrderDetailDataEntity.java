/*
 * Order detail payload that extends Rspinfo and keeps its single OrderDetailEntity under a field
 * named Order, not Data.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.OrderDetailEntity;

public class RspOrderDetailDataEntity extends Rspinfo{

	private static final long serialVersionUID = 1L;
	
	private OrderDetailEntity Order;

	public OrderDetailEntity getOrder() {
		return Order;
	}

	public void setOrder(OrderDetailEntity order) {
		Order = order;
	}
	
}
