/*
 * Holds one message: numeric id, title, body text and the time it was added, with the time kept as
 * a raw string and no parsing or ordering done here.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

/**
 * 消息中心的一条消息
 */
public class OrderMessageEntity {
	private int Id;
	private String Title;
	private String Message;
	private String AddTime;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
}
