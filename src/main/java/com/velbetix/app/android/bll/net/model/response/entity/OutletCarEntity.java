/*
 * Three-string holder for a brand's logo URL, display name and link URL; no URL is validated or
 * resolved here, so callers get back exactly what was set.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

/**
 * 可外销品牌：标志、品牌名与链接
 */
public class OutletCarEntity {
	private String LogoUrl;
	private String MasterBrandName;
	private String Url;

	public String getLogoUrl() {
		return LogoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		LogoUrl = logoUrl;
	}

	public String getMasterBrandName() {
		return MasterBrandName;
	}

	public void setMasterBrandName(String masterBrandName) {
		MasterBrandName = masterBrandName;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
