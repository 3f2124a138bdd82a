/*
 * Cancel-response payload holding one flag about uncompleted orders; it reads false until set.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspCancelOrderDataEntity {

	private boolean HasNotCompleteOrder;

	public boolean isHasNotCompleteOrder() {
		return HasNotCompleteOrder;
	}

	public void setHasNotCompleteOrder(boolean hasNotCompleteOrder) {
		HasNotCompleteOrder = hasNotCompleteOrder;
	}
	
}
