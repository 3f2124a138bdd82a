/*
 * Static constants shared across the app: endpoint URLs built from one base address, request
 * header values, local result codes, broadcast actions, Intent extra keys, preference keys, a
 * fallback city and one mutable flag. Most are final. baseUrl, the endpoint URLs and styleChosen
 * are plain static fields that code can reassign at runtime.
 */
package com.velbetix.app.android.tool;

/**
 * 全局常量：接口地址、参数键与偏好设置键
 */
public class AppConstants {
	/**
	 * 接口服务器地址，默认指向本机的接口服务（系统属性 mall.api.base 可改）
	 */
	public static String baseUrl = System.getProperty("mall.api.base", "http://localhost:8765/");

	// 接口地址
	public static String apiGetIndex = baseUrl + "api/index";
	public static String getAllCityUrl = baseUrl + "api/allcity";
	public static String loginUrl = baseUrl + "api/login";
	public static String logOutUrl = baseUrl + "api/logout";
	public static String helpUrl = baseUrl + "page/help";
	public static String userMessagesUrl = baseUrl + "api/messages";
	public static String deleteMessageUrl = baseUrl + "api/deletemessages";
	public static String orderListUrl = baseUrl + "api/orderlist";
	public static String orderDetailUrl = baseUrl + "api/orderdetail";
	public static String cancelOrderUrl = baseUrl + "api/cancelorder";
	public static String getModelListUrl = baseUrl + "api/modellist";
	public static String addOrderUrl = baseUrl + "api/addorder";
	public static String payUrl = baseUrl + "api/pay";
	public static String getStylesByCarIdUrl = baseUrl + "api/stylesbycarid";
	public static String getStylesByModelIdUrl = baseUrl + "api/stylesbymodelid";
	public static String getStyleDetailUrl = baseUrl + "api/styledetail";
	public static String getStyleCityUrl = baseUrl + "api/stylecity";
	public static String getStyleDealerUrl = baseUrl + "api/styledealer";

	// 网络请求
	public static final String httpPostMethod = "POST";
	/**
	 * Sent as the SystemType request header, as FileUploader does.
	 */
	public static final String platformName = "android";
	/** 返回数据不是JSON */
	public static final String resultCode10000 = "10000";
	/** 没有返回数据 */
	public static final String resultCode10001 = "10001";
	/** 请求超时 */
	public static final String resultCode10002 = "10002";

	// 广播
	public static final String fromHtmlAction = "com.velbetix.app.android.action.FROM_HTML";
	/**
	 * Action strings start with the package name, which keeps them distinct from other apps'
	 * broadcast actions.
	 */
	public static final String messageCenterAction = "com.velbetix.app.android.action.MESSAGE_CENTER";

	// Intent 参数键
	public static final String htmlCardIdKey = "htmlCardId";
	/**
	 * Extras are looked up by exact string, so renaming a value here breaks any screen that still
	 * reads the old key.
	 */
	public static final String carIdKey = "carId";
	public static final String modelIdKey = "modelId";
	public static final String webUrlKey = "webUrl";
	public static final String bannerTitleKey = "bannerTitle";
	public static final String outletCarMasterBrandNameKey = "outletCarMasterBrandName";
	public static final String hotCarOrInletCarKey = "hotCarOrInletCar";
	public static final String hotCarExtraKey = "hotCar";
	public static final String inletCarExtraKey = "inletCar";
	public static final String isFromPushKey = "isFromPush";
	public static final String isJumpKey = "isJump";
	public static final String isFromNewInstallKey = "isFromNewInstall";
	public static final String cityCacheVersionKey = "cityCacheVersion";

	// 偏好设置键
	public static final String usernameKey = "username";
	/**
	 * DensityUtil.isLoggedIn counts a user as logged in only when a non-zero int is saved under
	 * userid and a non-empty username is saved, so both must be written and cleared together.
	 */
	public static final String useridKey = "userid";
	public static final String hasOrderKey = "hasOrder";
	public static final String registrationIdKey = "registrationId";
	public static final String defaultCityIdKey = "defaultCityId";
	public static final String defaultCityNameKey = "defaultCityName";
	public static final String defaultProvinceIdKey = "defaultProvinceId";
	public static final String defaultProvinceNameKey = "defaultProvinceName";
	public static final String loginUrlKey = "loginUrl";
	public static final String registerUrlKey = "registerUrl";
	public static final String findPasswordUrlKey = "findPasswordUrl";
	public static final String registeredReturnUrlKey = "registeredReturnUrl";

	// 默认城市：北京
	public static final int defaultCityId = 201;
	/**
	 * The fallback city and province ids and the display names below are separate constants, so
	 * changing one leaves the others as they were.
	 */
	public static final int defaultProvinceId = 2;
	public static final String defaultCityDisplayName = "北京";
	public static final String defaultProvinceDisplayName = "北京";

	public static final String emptyString = "";
	/** 车源详情已选定过车款，此后返回键先关闭抽屉 */
	public static boolean styleChosen = false;
}
