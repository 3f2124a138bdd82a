/*
 * Request body gathering what a payment order needs: the product, dealer, car, color, province,
 * city and project ids, the customer's name and phone, the product name, a linking GUID string,
 * the paying user, the user IP and the amount. Each setter stores its argument unchanged and each
 * getter returns it; nothing is derived or checked here, so any id left unset reads 0 and any
 * string null.
 */
package com.velbetix.app.android.bll.net.model.request;

public class ReqOrderPayEntity {
	
	//产品ID
	private int ProductId;
	//经销商ID
	private int DealerId;
	//支付金额
	private double PaymentAmount;
	//客户姓名
	private String CustomerName;
	//产品名称
	private String ProductName;
	//关联id
	private String ApplicationGuid;
	//用户ip
	private String UserIp;
	//省份id
	private int ProvinceId;
	//颜色Id
	private int ColorId;
	//项目id
	private int ProjectId;
	//城市id
	private int CityId;
	//手机号
	private String CustomerPhone;
	//车型id
	private int CarId;
	//当前登录用户ID
	private int CreateUserId;
	
	/**
	 * The amount is a double, so a value such as 0.1 is held as the nearest binary fraction;
	 * ReqPay carries its amount as a BigDecimal instead.
	 */
	public double getPaymentAmount() {
		return PaymentAmount;
	}
	public void setPaymentAmount(double paymentAmount) {
		PaymentAmount = paymentAmount;
	}
	public String getUserIp() {
		return UserIp;
	}
	public void setUserIp(String userIp) {
		UserIp = userIp;
	}
	public String getCustomerName() {
		return CustomerName;
	}
	public void setCustomerName(String customerName) {
		CustomerName = customerName;
	}
	public int getProductId() {
		return ProductId;
	}
	public void setProductId(int productId) {
		ProductId = productId;
	}
	public int getColorId() {
		return ColorId;
	}
	public void setColorId(int colorId) {
		ColorId = colorId;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public int getDealerId() {
		return DealerId;
	}
	public void setDealerId(int dealerId) {
		DealerId = dealerId;
	}
	public String getApplicationGuid() {
		return ApplicationGuid;
	}
	public void setApplicationGuid(String applicationGuid) {
		ApplicationGuid = applicationGuid;
	}
	/**
	 * The phone is a String, so leading zeros and a plus sign are kept exactly as set.
	 */
	public String getCustomerPhone() {
		return CustomerPhone;
	}
	public void setCustomerPhone(String customerPhone) {
		CustomerPhone = customerPhone;
	}
	public int getCityId() {
		return CityId;
	}
	public void setCityId(int cityId) {
		CityId = cityId;
	}
	public int getCarId() {
		return CarId;
	}
	public void setCarId(int carId) {
		CarId = carId;
	}
	public int getCreateUserId() {
		return CreateUserId;
	}
	public void setCreateUserId(int createUserId) {
		CreateUserId = createUserId;
	}
	public int getProvinceId() {
		return ProvinceId;
	}
	public void setProvinceId(int provinceId) {
		ProvinceId = provinceId;
	}
	public int getProjectId() {
		return ProjectId;
	}
	public void setProjectId(int projectId) {
		ProjectId = projectId;
	}
	
	
	
}
