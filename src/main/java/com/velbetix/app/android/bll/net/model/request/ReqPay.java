/*
 * Request body for a payment call: the application id, pay and fee type codes, order id, subject,
 * amount, a signature string, the creating user, client IP and client type. Fields and their
 * accessors are interleaved, and each setter stores its argument unchanged.
 */
package com.velbetix.app.android.bll.net.model.request;

import java.math.BigDecimal;

public class ReqPay {
	
	// 支付平台ID
	
	private String ApplicationId;
	
	
	
	public String getApplicationId() {
		return ApplicationId;
	}

	public void setApplicationId(String applicationId) {
		ApplicationId = applicationId;
	}

	/**
	 * 支付方式
	 */
	private int PayType;
	
	public int getPayType() {
		return PayType;
	}

	public void setPayType(int payType) {
		PayType = payType;
	}

	/**
	 * Fee type code as an int; 0 until setFeeType is called.
	 */
	private int FeeType;

	public int getFeeType() {
		return FeeType;
	}

	public void setFeeType(int feeType) {
		FeeType = feeType;
	}
	/**
	 * 订单id
	 */
	private int OrderId;

	public int getOrderId() {
		return OrderId;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}


	/**
	 * 支付内容
	 */
	private String Subject;
	
	public String getSubject() {
		return Subject;
	}

	public void setSubject(String subject) {
		Subject = subject;
	}

	/**
	 * 支付金额
	 */
	private BigDecimal Amount;

	/**
	 * Returns null until setAmount is called, since the field is an object with no initial value.
	 */
	public BigDecimal getAmount() {
		return Amount;
	}

	public void setAmount(BigDecimal amount) {
		Amount = amount;
	}
	
	/**
	 * 签名
	 */
	private String YiCheSign;

	public String getYiCheSign() {
		return YiCheSign;
	}

	public void setYiCheSign(String yiCheSign) {
		YiCheSign = yiCheSign;
	}

	
	/**
	 * 用户ID
	 */
	private String CreateUser;

	/**
	 * The creating user is held as a String here, unlike the int CreateUserId in
	 * ReqOrderPayEntity.
	 */
	public String getCreateUser() {
		return CreateUser;
	}

	public void setCreateUser(String createUser) {
		CreateUser = createUser;
	}
	
	/**
	 * IP
	 */
	private String ClientIp;

	public String getClientIp() {
		return ClientIp;
	}

	public void setClientIp(String clientIp) {
		ClientIp = clientIp;
	}

	/**
	 * 客户端类型
	 */
	private int Client;

	public int getClient() {
		return Client;
	}

	public void setClient(int client) {
		Client = client;
	}
	
	
}
