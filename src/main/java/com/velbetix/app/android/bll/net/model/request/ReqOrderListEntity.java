/*
 * Request body with user id, page size and an Id, the same three ints as the follow and message
 * requests, each 0 until set.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqOrderListEntity {
	
	private int UserId;
	private int PageSize;
	private int Id;
	
	public int getUserId() {
		return UserId;
	}
	public void setUserId(int userId) {
		UserId = userId;
	}
	public int getPageSize() {
		return PageSize;
	}
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	
}
