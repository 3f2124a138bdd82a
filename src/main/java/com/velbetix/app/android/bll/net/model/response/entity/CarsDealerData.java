/*
 * Describes one dealer offer for a product with IDs, a name, three double prices, two MallApp
 * price strings and an int NoDeposit. The double prices and the MallApp strings are separate
 * fields, so setting ReferPrice leaves MallAppReferPrice unchanged, and the same holds for
 * MarketPrice and MallAppMarketPrice.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

public class CarsDealerData {
	private int ProductId;
	private int ProjectId;
	private String ProductName;
	private String Name;
	private int DealerId;
	/**
	 * Doubles read 0.0 when unset, so a zero price cannot be told apart from a missing one.
	 */
	private double ReferPrice;
	private double MarketPrice;
	private double BasePrice;
	private String MallAppReferPrice;
	private String MallAppMarketPrice;
	/**
	 * An int, not a boolean; it reads 0 when unset, and nothing here limits it to particular
	 * values.
	 */
	private int NoDeposit; 

	public int getProjectId() {
		return ProjectId;
	}

	public void setProjectId(int projectId) {
		this.ProjectId = projectId;
	}

	public int getProductId() {
		return ProductId;
	}

	public void setProductId(int productId) {
		this.ProductId = productId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		this.ProductName = productName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public int getDealerId() {
		return DealerId;
	}

	public void setDealerId(int dealerId) {
		this.DealerId = dealerId;
	}

	public double getReferPrice() {
		return ReferPrice;
	}

	public void setReferPrice(double referPrice) {
		this.ReferPrice = referPrice;
	}

	public double getMarketPrice() {
		return MarketPrice;
	}

	public void setMarketPrice(double marketPrice) {
		this.MarketPrice = marketPrice;
	}

	public double getBasePrice() {
		return BasePrice;
	}

	public void setBasePrice(double basePrice) {
		this.BasePrice = basePrice;
	}

	public String getMallAppReferPrice() {
		return MallAppReferPrice;
	}

	public void setMallAppReferPrice(String mallAppReferPrice) {
		this.MallAppReferPrice = mallAppReferPrice;
	}

	public String getMallAppMarketPrice() {
		return MallAppMarketPrice;
	}

	public void setMallAppMarketPrice(String mallAppMarketPrice) {
		this.MallAppMarketPrice = mallAppMarketPrice;
	}

	public int getNoDeposit() {
		return NoDeposit;
	}

	public void setNoDeposit(int noDeposit) {
		this.NoDeposit = noDeposit;
	}

}
