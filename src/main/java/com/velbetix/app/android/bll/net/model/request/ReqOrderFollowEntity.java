/*
 * Request body for a paged query: user id, page size and an Id, all ints that default to 0.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqOrderFollowEntity {
	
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
