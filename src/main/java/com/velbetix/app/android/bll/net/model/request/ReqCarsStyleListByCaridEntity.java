package com.velbetix.app.android.bll.net.model.request;

/**
 * Request body for the style list of one car, keyed by carId.
 */
public class ReqCarsStyleListByCaridEntity {
	/**
	 * Stays 0 when it is never set.
	 */
	private int carId;

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}
}
