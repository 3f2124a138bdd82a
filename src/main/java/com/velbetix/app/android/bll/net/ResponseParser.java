/*
 * Converts a response JSONObject into a typed entity; each parse method re-serializes the object
 * with toString and lets Gson fill the target class by matching JSON keys to field names.
 */
package com.velbetix.app.android.bll.net;

import com.google.gson.Gson;
import com.velbetix.app.android.bll.net.model.response.RspCancelOrderEntity;
import com.velbetix.app.android.bll.net.model.response.RspCarSourceTotalEntity;
import com.velbetix.app.android.bll.net.model.response.RspCarsDetailEntity;
import com.velbetix.app.android.bll.net.model.response.RspCarsInfoEntity;
import com.velbetix.app.android.bll.net.model.response.RspCarsStyleDealerEntity;
import com.velbetix.app.android.bll.net.model.response.RspCarsStyleEntity;
import com.velbetix.app.android.bll.net.model.response.RspDeleteMessageEntity;
import com.velbetix.app.android.bll.net.model.response.RspGetAllCityDetailEntity;
import com.velbetix.app.android.bll.net.model.response.RspGetAllCityEntity;
import com.velbetix.app.android.bll.net.model.response.RspLogOutEntity;
import com.velbetix.app.android.bll.net.model.response.RspLoginDataEntity;
import com.velbetix.app.android.bll.net.model.response.RspOrderDetailEntity;
import com.velbetix.app.android.bll.net.model.response.RspOrderFollowEntity;
import com.velbetix.app.android.bll.net.model.response.RspOrderListEntity;
import com.velbetix.app.android.bll.net.model.response.RspOrderMessageEntity;
import com.velbetix.app.android.bll.net.model.response.RspPay;
import com.velbetix.app.android.bll.net.model.response.entity.RspOrderInfoDataEntity;

import org.json.JSONObject;

/**
 * Each method turns a response JSONObject into its entity type by passing its text to
 * Gson.fromJson, then returns that entity.
 */
public class ResponseParser {
	/**
	 * One Gson instance is shared by all parse methods of this parser.
	 */
	private Gson gson = new Gson();

	/**
	 * 解析车源总量数据
	 *
	 * @return RspCarSourceTotalEntity
	 */
	public RspCarSourceTotalEntity parseCarSourceTotal(JSONObject responseData) {
		// toString writes compact JSON text, and Gson reads it by matching keys to the fields of
		// RspCarSourceTotalEntity.
		RspCarSourceTotalEntity entity = gson.fromJson(responseData
				.toString(), RspCarSourceTotalEntity.class);
		return entity;
	}

	/**
	 * 解析区域城市数据
	 *
	 * @return RspGetAllCityEntity
	 */
	public RspGetAllCityEntity parseGetAllCity(JSONObject responseData) {
		// Keys absent from the reply leave fields at Java defaults (null, 0, false); extra keys
		// are skipped.
		RspGetAllCityEntity entity = gson.fromJson(responseData
				.toString(), RspGetAllCityEntity.class);
		return entity;
	}

	/**
	 * 解析区域城市详细数据
	 *
	 * @return RspGetAllCityDetailEntity
	 */
	public RspGetAllCityDetailEntity parseGetAllCityDetail(JSONObject responseData) {
		// A value whose JSON type does not fit the field type makes fromJson throw
		// JsonSyntaxException, which reaches the caller.
		RspGetAllCityDetailEntity entity = gson.fromJson(responseData
				.toString(), RspGetAllCityDetailEntity.class);
		return entity;
	}

	/**
	 * 解析订单列表数据
	 *
	 * @return RspOrderListEntity
	 */
	public RspOrderListEntity parseOrderList(JSONObject responseData) {
		// A null responseData throws NullPointerException at toString before Gson runs.
		RspOrderListEntity entity = gson.fromJson(
				responseData.toString(), RspOrderListEntity.class);
		return entity;
	}

	/**
	 * 解析订单详情数据
	 *
	 * @return RspOrderDetailEntity
	 */
	public RspOrderDetailEntity parseOrderDetail(JSONObject responseData) {
		// Nested objects and arrays in the reply fill the entity's nested field types in the same
		// way.
		RspOrderDetailEntity entity = gson.fromJson(responseData
				.toString(), RspOrderDetailEntity.class);
		return entity;
	}

	/**
	 * 解析取消订单数据
	 *
	 * @return RspCancelOrderEntity
	 */
	public RspCancelOrderEntity parseCancelOrder(JSONObject responseData) {
		// The input is always "{...}" text, so fromJson returns an entity here and never null.
		RspCancelOrderEntity entity = gson.fromJson(responseData
				.toString(), RspCancelOrderEntity.class);
		return entity;
	}

	/**
	 * 解析消息列表数据
	 *
	 * @return RspOrderMessageEntity
	 */
	public RspOrderMessageEntity parseOrderMessage(JSONObject responseData) {
		// Each call builds a new entity; nothing is cached between calls.
		RspOrderMessageEntity entity = gson.fromJson(responseData
				.toString(), RspOrderMessageEntity.class);
		return entity;
	}

	/**
	 * 删除消息
	 *
	 * @return RspDeleteMessageEntity
	 */
	public RspDeleteMessageEntity parseDeleteMessage(JSONObject responseData) {
		// Gson instances are thread-safe, so one parser may be used from several threads.
		RspDeleteMessageEntity entity = gson.fromJson(responseData
				.toString(), RspDeleteMessageEntity.class);
		return entity;
	}

	/**
	 * 退出登录
	 *
	 * @return RspLogOutEntity
	 */
	public RspLogOutEntity parseLogOut(JSONObject responseData) {
		// Static and transient fields are skipped by Gson and keep their values.
		RspLogOutEntity entity = gson.fromJson(responseData
				.toString(), RspLogOutEntity.class);
		return entity;
	}

	/**
	 * 解析订单跟踪
	 *
	 * @return RspOrderFollowEntity
	 */
	public RspOrderFollowEntity parseOrderFollow(JSONObject responseData) {
		// Numbers sent as strings, such as "5", are still read into numeric fields.
		RspOrderFollowEntity entity = gson.fromJson(responseData
				.toString(), RspOrderFollowEntity.class);
		return entity;
	}

	/**
	 * 解析登录包含的数据
	 *
	 * @return RspLoginDataEntity
	 */
	public RspLoginDataEntity parseLoginData(JSONObject responseData) {
		// A JSON null leaves an object field null and a primitive field at its default.
		RspLoginDataEntity entity = gson.fromJson(responseData
				.toString(), RspLoginDataEntity.class);
		return entity;
	}

	/**
	 * 解析车型数据
	 *
	 * @return RspCarsStyleEntity
	 */
	public RspCarsStyleEntity parseCarsStyle(JSONObject responseData) {
		// Key matching is exact and case-sensitive against the field names or their
		// @SerializedName names.
		RspCarsStyleEntity entity = gson.fromJson(responseData
				.toString(), RspCarsStyleEntity.class);
		return entity;
	}

	/**
	 * 解析车型车辆信息数据
	 *
	 * @return RspCarsInfoEntity
	 */
	public RspCarsInfoEntity parseCarsInfo(JSONObject responseData) {
		// A JSON object where a List or array field is declared throws JsonSyntaxException.
		RspCarsInfoEntity entity = gson.fromJson(responseData
				.toString(), RspCarsInfoEntity.class);
		return entity;
	}

	/**
	 * 解析车辆详情数据
	 *
	 * @return RspCarsDetailEntity
	 */
	public RspCarsDetailEntity parseCarsDetail(JSONObject responseData) {
		// Enum fields take the constant whose name matches the JSON string; an unknown name leaves
		// the field null.
		RspCarsDetailEntity entity = gson.fromJson(responseData
				.toString(), RspCarsDetailEntity.class);
		return entity;
	}

	/**
	 * 解析车经销商地区列表数据
	 *
	 * @return RspCarsStyleDealerEntity
	 */
	public RspCarsStyleDealerEntity parseCarsStyleDealer(JSONObject responseData) {
		// The text comes from JSONObject, so it is always valid JSON; only type mismatches can
		// fail here.
		RspCarsStyleDealerEntity entity = gson.fromJson(responseData
				.toString(), RspCarsStyleDealerEntity.class);
		return entity;
	}

	/**
	 * 解析支付信息详情
	 *
	 * @return RspOrderInfoDataEntity
	 */
	public RspOrderInfoDataEntity parseOrderInfoData(JSONObject responseData) {
		RspOrderInfoDataEntity entity = gson.fromJson(responseData
				.toString(), RspOrderInfoDataEntity.class);
		return entity;
	}

	/**
	 * 解析支付详情
	 *
	 * @return RspPay
	 */
	public RspPay parsePay(JSONObject responseData) {
		RspPay entity = gson.fromJson(responseData
				.toString(), RspPay.class);
		return entity;
	}
}
