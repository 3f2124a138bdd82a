/*
 * Holds one dealer entry: IDs for the dealer, color, style, city, project and product, contact
 * strings, a stock text, a list of payment options and several prices. The three double prices sit
 * beside two MallApp price strings, and each is stored on its own. Its product, project, price and
 * NoDeposit fields match those of CarsDealerData, but the two share no type, so code that moves
 * data between them has to copy each field.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import java.util.List;

public class CarsDetailDealerEntity {
	private int Id;
	private int ColorId;
	private int StyleId;
	private String Name;
	private String SimpleName;
	private int Cityid;
	/**
	 * ReferPrice, MarketPrice and BasePrice are doubles that read 0.0 when unset, so 0.0 can mean
	 * either a zero price or a missing one.
	 */
	private double ReferPrice;
	private int ProjectId;
	private int ProductId;
	private String ProductName;
	/**
	 * StockInfo is free text; nothing here parses it into a count.
	 */
	private String StockInfo;

	/**
	 * Null until set; setPayTypeList stores the caller's list itself, so later edits to that list
	 * show through getPayTypeList.
	 */
	private List<CarsDetailBuyWayEntity> PayTypeList;
	private String Address;
	private String Phone;
	private String SalesManagerName;
	private double MarketPrice;
	private double BasePrice;
	private String MallAppMarketPrice;
	private String MallAppReferPrice;
	/**
	 * An int that reads 0 when unset; the class puts no limit on its value.
	 */
	private int NoDeposit;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		this.Id = id;
	}

	public int getColorId() {
		return ColorId;
	}

	public void setColorId(int colorId) {
		this.ColorId = colorId;
	}

	public int getStyleId() {
		return StyleId;
	}

	public void setStyleId(int styleId) {
		this.StyleId = styleId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getSimpleName() {
		return SimpleName;
	}

	public void setSimpleName(String simpleName) {
		this.SimpleName = simpleName;
	}

	public int getCityid() {
		return Cityid;
	}

	public void setCityid(int cityid) {
		this.Cityid = cityid;
	}

	public double getReferPrice() {
		return ReferPrice;
	}

	public void setReferPrice(double referPrice) {
		this.ReferPrice = referPrice;
	}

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

	public String getStockInfo() {
		return StockInfo;
	}

	public void setStockInfo(String stockInfo) {
		this.StockInfo = stockInfo;
	}

	public List<CarsDetailBuyWayEntity> getPayTypeList() {
		return PayTypeList;
	}

	public void setPayTypeList(List<CarsDetailBuyWayEntity> payTypeList) {
		this.PayTypeList = payTypeList;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		this.Address = address;
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		this.Phone = phone;
	}

	public String getSalesManagerName() {
		return SalesManagerName;
	}

	public void setSalesManagerName(String salesManagerName) {
		this.SalesManagerName = salesManagerName;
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

	public String getMallAppMarketPrice() {
		return MallAppMarketPrice;
	}

	public void setMallAppMarketPrice(String mallAppMarketPrice) {
		this.MallAppMarketPrice = mallAppMarketPrice;
	}

	public String getMallAppReferPrice() {
		return MallAppReferPrice;
	}

	public void setMallAppReferPrice(String mallAppReferPrice) {
		this.MallAppReferPrice = mallAppReferPrice;
	}

	public int getNoDeposit() {
		return NoDeposit;
	}

	public void setNoDeposit(int noDeposit) {
		this.NoDeposit = noDeposit;
	}

}
