package com.velbetix.app.android.bll.net.model.request;

/**
 * Request body for one page of hot (modeltype 1) or inlet (modeltype 2) models.
 */
public class ReqModelListEntity {
	/**
	 * Defaults to 0, which is neither hot (1) nor inlet (2).
	 */
	private int modeltype;
	private int pageindex;
	/**
	 * Both paging fields also default to 0 when unset.
	 */
	private int pagesize;

	public int getModeltype() {
		return modeltype;
	}

	public void setModeltype(int modeltype) {
		this.modeltype = modeltype;
	}

	public int getPageindex() {
		return pageindex;
	}

	public void setPageindex(int pageindex) {
		this.pageindex = pageindex;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
}
