/*
 * Holds one banner's Title, ImgUrl and Url as plain strings with no checks, so any of them may be
 * null or empty.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

public class BannerEntity {
	private String Title;
	private String ImgUrl;
	private String Url;

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		this.Title = title;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.ImgUrl = imgUrl;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		this.Url = url;
	}

}
