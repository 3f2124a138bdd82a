/*
 * Message page payload: a Total count and a list of OrderMessageEntity, kept independently; unlike
 * the list and follow payloads it does not extend Rspinfo.
 */
package com.velbetix.app.android.bll.net.model.response;

import com.velbetix.app.android.bll.net.model.response.entity.OrderMessageEntity;

import java.util.List;

public class RspOrderMessageDataEntity {
	
	private int Total;
	private List<OrderMessageEntity> MessageList;
	public List<OrderMessageEntity> getMessageList() {
		return MessageList;
	}
	public void setMessageList(List<OrderMessageEntity> messageList) {
		MessageList = messageList;
	}
	public int getTotal() {
		return Total;
	}
	public void setTotal(int total) {
		Total = total;
	}
	
	
}
