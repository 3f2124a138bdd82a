/*
 * Collects the data for one order in a single Serializable object. It holds display strings for
 * the car, color, area, dealer and buying way, several double amounts, and customer and user
 * details. It also holds numeric IDs for the product, color, dealer, city, car, province and
 * project. Fields are declared in several blocks between the accessors, but each has exactly one
 * getter and one setter, which return and store it unchanged.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change then fail to read.
 */
public class OnceOrderData implements Serializable {
	private String name;
	/**
	 * phone and CustomerPhone are two distinct fields, as are name and CustomerName; setting one
	 * leaves the other unchanged.
	 */
	private String phone;
	private String carsname;
	private String carstype;
	private String carscolor;
	private String carsarea;
	private String carsdealer;
	private String carsway;
	/**
	 * carstotalprice, carsdjprice, carsddprice, baseprice and PaymentAmount are independent
	 * doubles; nothing here sums or checks them, so any relation between them must be kept by the
	 * caller.
	 */
	private double carstotalprice;
	private double carsdjprice;
	private double carsddprice;
	private String imgUrl;
	private String salesInfo;
	private double baseprice;
	private String BrandName;
	private String ApplicationGuid;// 一口价订单的guid
	private int ProductId;// 产品ID
	private String ProductName;// 产品名称
	private int ColorId;// 颜色ID
	private int DealerId;// 经销商ID

	private String CustomerPhone;// 顾客电话
	private int CityId;// 城市ID

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCarsname() {
		return carsname;
	}

	public void setCarsname(String carsname) {
		this.carsname = carsname;
	}

	public String getCarstype() {
		return carstype;
	}

	public void setCarstype(String carstype) {
		this.carstype = carstype;
	}

	public String getCarscolor() {
		return carscolor;
	}

	public void setCarscolor(String carscolor) {
		this.carscolor = carscolor;
	}

	public String getCarsarea() {
		return carsarea;
	}

	public void setCarsarea(String carsarea) {
		this.carsarea = carsarea;
	}

	public String getCarsdealer() {
		return carsdealer;
	}

	public void setCarsdealer(String carsdealer) {
		this.carsdealer = carsdealer;
	}

	public double getCarstotalprice() {
		return carstotalprice;
	}

	public void setCarstotalprice(double carstotalprice) {
		this.carstotalprice = carstotalprice;
	}

	public double getCarsdjprice() {
		return carsdjprice;
	}

	public void setCarsdjprice(double carsdjprice) {
		this.carsdjprice = carsdjprice;
	}

	public double getCarsddprice() {
		return carsddprice;
	}

	public void setCarsddprice(double carsddprice) {
		this.carsddprice = carsddprice;
	}

	public String getCarsway() {
		return carsway;
	}

	public void setCarsway(String carsway) {
		this.carsway = carsway;
	}

	/**
	 * This block of fields sits in the middle of the class; field order in the source has no
	 * effect on Java serialization or on the accessors.
	 */
	private double PaymentAmount;
	/**
	 * UserIp is kept as a plain string with no format check.
	 */
	private String UserIp;
	private String CustomerName;

	public double getPaymentAmount() {
		return PaymentAmount;
	}

	public void setPaymentAmount(double paymentAmount) {
		this.PaymentAmount = paymentAmount;
	}

	public String getUserIp() {
		return UserIp;
	}

	public void setUserIp(String userIp) {
		this.UserIp = userIp;
	}

	public String getCustomerName() {
		return CustomerName;
	}

	public void setCustomerName(String customerName) {
		this.CustomerName = customerName;
	}

	public int getProductId() {
		return ProductId;
	}

	public void setProductId(int productId) {
		this.ProductId = productId;
	}

	public int getColorId() {
		return ColorId;
	}

	public void setColorId(int colorId) {
		this.ColorId = colorId;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		this.ProductName = productName;
	}

	public int getDealerId() {
		return DealerId;
	}

	public void setDealerId(int dealerId) {
		this.DealerId = dealerId;
	}

	public String getApplicationGuid() {
		return ApplicationGuid;
	}

	public void setApplicationGuid(String applicationGuid) {
		this.ApplicationGuid = applicationGuid;
	}

	public String getCustomerPhone() {
		return CustomerPhone;
	}

	public void setCustomerPhone(String customerPhone) {
		this.CustomerPhone = customerPhone;
	}

	public int getCityId() {
		return CityId;
	}

	public void setCityId(int cityId) {
		this.CityId = cityId;
	}

	private int CarId;
	private int CreateUserId;
	private int ProvinceId;
	private int ProjectId;

	public int getCarId() {
		return CarId;
	}

	public void setCarId(int carId) {
		this.CarId = carId;
	}

	public int getCreateUserId() {
		return CreateUserId;
	}

	public void setCreateUserId(int createUserId) {
		this.CreateUserId = createUserId;
	}

	public int getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(int provinceId) {
		this.ProvinceId = provinceId;
	}

	public int getProjectId() {
		return ProjectId;
	}

	public void setProjectId(int projectId) {
		this.ProjectId = projectId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getSalesInfo() {
		return salesInfo;
	}

	public void setSalesInfo(String salesInfo) {
		this.salesInfo = salesInfo;
	}

	public double getBaseprice() {
		return baseprice;
	}

	public void setBaseprice(double baseprice) {
		this.baseprice = baseprice;
	}

	public String getBrandName() {
		return BrandName;
	}

	public void setBrandName(String brandName) {
		// The parameter name starts lowercase, so the bare name BrandName on the left is the
		// field; renaming the parameter to match would make this line assign the parameter to
		// itself.
		BrandName = brandName;
	}

	/**
	 * An int that reads 0 when unset; nothing here limits it to 0 or 1.
	 */
	private int NoDeposit;// 免定金

	public int getNoDeposit() {
		return NoDeposit;
	}

	public void setNoDeposit(int noDeposit) {
		NoDeposit = noDeposit;
	}

}
