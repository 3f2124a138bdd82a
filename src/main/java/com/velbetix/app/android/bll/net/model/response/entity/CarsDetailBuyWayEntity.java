/*
 * Pairs a Code and Name string with a double Amount that reads 0.0 when unset;
 * CarsDetailDealerEntity holds a list of these as PayTypeList.
 */
package com.velbetix.app.android.bll.net.model.response.entity;

public class CarsDetailBuyWayEntity {
	private String Code;
	private String Name;
	private double Amount;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		this.Code = code;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public double getAmount() {
		return Amount;
	}

	public void setAmount(double amount) {
		this.Amount = amount;
	}

}
