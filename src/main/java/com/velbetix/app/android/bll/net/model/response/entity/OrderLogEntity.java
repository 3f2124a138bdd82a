/*
 * Serializable record of one order-log step: its text, its creation time kept as an unparsed
 * string, and whether it is the current step.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import java.io.Serializable;

/**
 * 订单跟踪的一条记录
 */
public class OrderLogEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Content;
	private String CreateTime;
	private boolean IsCurrent;

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	/**
	 * Named isIsCurrent because the field is IsCurrent, so bean introspection reports a property
	 * called isCurrent.
	 */
	public boolean isIsCurrent() {
		return IsCurrent;
	}

	public void setIsCurrent(boolean isCurrent) {
		IsCurrent = isCurrent;
	}
}
