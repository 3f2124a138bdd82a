/*
 * Extends Rspinfo with one Data field that holds the created order's result; Data stays null until
 * set.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import com.velbetix.app.android.bll.net.model.response.Rspinfo;

/**
 * 生成订单的返回
 */
public class RspOrderInfoDataEntity extends Rspinfo {
	private static final long serialVersionUID = 1L;
	private OrderInfoEntity Data;

	public OrderInfoEntity getData() {
		return Data;
	}

	public void setData(OrderInfoEntity data) {
		Data = data;
	}
}
