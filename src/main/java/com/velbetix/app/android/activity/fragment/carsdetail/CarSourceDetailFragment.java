/*
 * Drives a car-source detail screen where the user picks a style, body colour, city, dealer and
 * buying method before placing an order. onCreateView restores the saved city and province, reads
 * the car or model id argument and requests the style list. Each later choice arrives as an
 * EventBus event from the drawer, fills the shared orderData and starts the next request: style
 * detail, then cities for a colour, then dealers for a city. A new style, city or dealer clears
 * the choices that depend on it. The buy button checks the chain in order and either opens the
 * order screen or, when logged out, marks a pending order that placeOrder resumes after login.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.activity.sellcars.OrderInfoActivity;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqCarsCityEntity;
import com.velbetix.app.android.bll.net.model.request.ReqCarsDetailEntity;
import com.velbetix.app.android.bll.net.model.request.ReqCarsStyelDealerEntity;
import com.velbetix.app.android.bll.net.model.request.ReqCarsStyleListByCaridEntity;
import com.velbetix.app.android.bll.net.model.request.ReqCarsStyleListEntity;
import com.velbetix.app.android.bll.net.model.response.RspCarsDetailEntity;
import com.velbetix.app.android.bll.net.model.response.entity.AllLetterAndProvinceList;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDealerData;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailBuyWayEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailColorEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailDealerEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsStyle;
import com.velbetix.app.android.bll.net.model.response.entity.CityData;
import com.velbetix.app.android.bll.net.model.response.entity.OnceOrderData;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.tool.ToastUtil;
import com.velbetix.app.android.view.LoadingDialog;

import java.text.DecimalFormat;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Lint's fragment check is suppressed because the class takes its collaborators through a
 * constructor with arguments instead of a no-argument constructor and a Bundle.
 */
@SuppressLint("ValidFragment")
public class CarSourceDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * 车辆详情根布局
     */
    LinearLayout rootLayout;
    /**
     * 抽屉中的内容布局
     */
    private LinearLayout containerLayout;
    /**
     * 抽屉控件
     */
    private DrawerLayout drawerLayout;
    /**
     * 汽车车系列表
     */
    List<CarsStyle> styleList;
    /**
     * 返回的车辆详情数据实体类
     */
    RspCarsDetailEntity detailResponse;
    /**
     * 选择的车身颜色
     */
    CarsDetailColorEntity selectedColor;
    /**
     * 在抽屉中选择的车系
     */
    CarsStyle selectedStyle;
    /**
     * Letter groups of provinces, each province holding its cities; opened in the area drawer and
     * searched by isAreaValid. While null or empty, the area row only shows a hint.
     */
    List<AllLetterAndProvinceList> provinceGroups;
    /**
     * Dealers for the chosen city, colour and style; the dealer row will not open the drawer while
     * this is null or empty.
     */
    List<CarsDetailDealerEntity> dealerList;

    /**
     * zdPriceText is drawn struck through; it and scPriceText are rewritten when a city or a
     * dealer is chosen.
     */
    TextView carTypeText, colorText, areaText, dealerText, wayText, contentText, zdPriceText, scPriceText, nameText;
    ImageView carPicView;
    Button buyButton;
    /**
     * Order under construction: created fresh in onCreateView, filled field by field by the
     * choose* subscribers, and sent as the orderinfodata extra to OrderInfoActivity.
     */
    OnceOrderData orderData;
    /**
     * Drawer content fragment: its lists are set here before the drawer opens, and its dealer and
     * buy-way indices are reset when a new city is chosen.
     */
    CarsAreaListFragment areaListFragment;
    /**
     * Overlay added to the activity in onCreateView; every request method shows it only if it is
     * not already showing.
     */
    LoadingDialog loadingView;
    Context context;
    /**
     * 传递过来的车辆车系id
     */
    private int modelIdArg;
    /**
     * 传递过来的车辆id
     */
    int carIdArg;
    /**
     * 当前选择的城市id
     */
    int cityId;
    /**
     * 当前选择的省份id
     */
    int provinceId;
    /**
     * Province and city names start from saved preferences and fall back to a fixed default when
     * none is stored.
     */
    String areaName;
    String cityName;
    private int position = 0;
    /**
     * 是否按车辆id获取车系列表
     */
    boolean carIdMode;
    //获取车系的接口
    private String requestTag;
    /**
     * Handles of started requests, kept so onDestroy can cancel them; a new request of the same
     * kind replaces the previous handle.
     */
    private NetworkTask styleListTask;
    private NetworkTask detailTask;
    private NetworkTask colorCityTask;
    private NetworkTask dealerTask;
    //抽屉中是否选择了具体的车辆,true选择了具体的车辆
    boolean hasStyleSelected;

    /**
     * 未登录时用来标识登录后是否直接跳转
     */
    private boolean pendingOrder;
    //分享按钮
    private ImageView shareButton;
    //获取分享的实例
    final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");
    //购车费用的金额格式
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * WeChat credentials for the share handlers, read from string resources in the constructor.
     */
    private String wxAppId;
    private String wxAppSecret;
    SocializeListeners.SnsPostListener shareListener = new ShareListener(this);
    /**
     * Screen width supplied by the host; it sizes the car picture and selects smaller price text
     * below 720.
     */
    private int screenWidth;

    /**
     * The context must already give access to resources, because the WeChat credentials are read
     * here, before the fragment is attached.
     */
    public CarSourceDetailFragment(Context context, DrawerLayout drawerLayout, LinearLayout containerLayout, CarsAreaListFragment areaListFragment, int screenWidth) {
        this.context = context;
        this.drawerLayout = drawerLayout;
        this.containerLayout = containerLayout;
        this.areaListFragment = areaListFragment;
        this.screenWidth = screenWidth;
        wxAppId = this.context.getResources().getString(R.string.wx_appid);
        wxAppSecret = this.context.getResources().getString(R.string.wx_appsecret);
    }

    /**
     * 登录后调用,继续提交订单
     */
    public void placeOrder() {
        // Acts only after the buy button found the user logged out. pendingOrder is cleared before
        // the activity starts, so a second call cannot open the order screen again. If the user is
        // still logged out, the flag stays set for a later call.
        if (pendingOrder) {
            if (DensityUtil.isLoggedIn(context)) {
                pendingOrder = false;
                Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
                intent.putExtra("orderinfodata", orderData);
                startActivity(intent);
            }
        }
    }

    /**
     * Bus registration here is matched by the unregister in onDestroy; the choose* subscribers
     * receive nothing until it has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //eventbus注册相关
        EventBus.getDefault().register(this);
        orderData = new OnceOrderData();
        // City and province id 0 mean nothing was saved, and requestStyleDetail receives 0 until
        // the user picks a city.
        cityId = PreferenceUtil.get(context, AppConstants.defaultCityIdKey,
                0);
        provinceId = PreferenceUtil.get(context, AppConstants.defaultProvinceIdKey,
                0);
        areaName = PreferenceUtil.get(context, AppConstants.defaultProvinceNameKey,
                "北京");
        cityName = PreferenceUtil.get(context, AppConstants.defaultCityNameKey,
                "北京");
        View rootView = inflater.inflate(R.layout.fragment_carsourcedetail, container, false);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_carsdetail);
        LinearLayout carTypeLayout = (LinearLayout) rootView.findViewById(R.id.ll_frgment_carsdetail_cartype);
        LinearLayout carAreaLayout = (LinearLayout) rootView.findViewById(R.id.ll_fragment_carsdetail_cartrea);
        LinearLayout carColorLayout = (LinearLayout) rootView.findViewById(R.id.ll_frgment_carsdetail_carcolor);
        LinearLayout carDealerLayout = (LinearLayout) rootView.findViewById(R.id.ll_frgment_carsdetail_cardealer);
        LinearLayout carPayWayLayout = (LinearLayout) rootView.findViewById(R.id.ll_frgment_carsdetail_carway);
        //由于公用一个布局文件,所以这里设置标题头
        TextView headText = (TextView) rootView.findViewById(R.id.tv_title);
        headText.setText("车源详情");
        ImageView returnImage = (ImageView) rootView.findViewById(R.id.iv_left);
        shareButton = (ImageView) rootView.findViewById(R.id.iv_right);
        returnImage.setImageResource(R.drawable.public_arrowleft);
        shareButton.setImageResource(R.drawable.cars_detail_bt_share);
        returnImage.setVisibility(View.VISIBLE);
        shareButton.setVisibility(View.VISIBLE);

        carPicView = (ImageView) rootView.findViewById(R.id.iv_cars_detail_pic);
        LinearLayout.LayoutParams carPicParams = (LinearLayout.LayoutParams) carPicView.getLayoutParams();
        // The picture uses nine tenths of the width at a 3:2 ratio. With screenWidth 1080: width
        // 1080 - 108 = 972, height 972 / 1.5 = 648. The integer division by 10 drops remainders,
        // so 719 gives 719 - 71 = 648.
        int detailPicWidth = screenWidth - screenWidth / 10;
        carPicParams.width = detailPicWidth;
        carPicParams.height = (int) (detailPicWidth / 1.5);

        zdPriceText = (TextView) rootView.findViewById(R.id.tv_fragment_carsdetil_zd_price);
        scPriceText = (TextView) rootView.findViewById(R.id.tv_fragment_carsdetil_sc_price);
        TextView zdPriceTextTip = (TextView) rootView.findViewById(R.id.tv_fragment_carsdetail_zd_price_t);
        TextView scPriceTextTip = (TextView) rootView.findViewById(R.id.tv_fragment_carsdetail_sc_price_t);
        // Screens narrower than 720 get 13sp price values and labels; wider screens keep the
        // layout's size.
        if (screenWidth < 720) {
            zdPriceText.setTextSize(13);
            scPriceText.setTextSize(13);
            zdPriceTextTip.setTextSize(13);
            scPriceTextTip.setTextSize(13);
        }
        buyButton = (Button) rootView.findViewById(R.id.bt_fragment_carsdeatil_buy);
        zdPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        zdPriceText.getPaint().setAntiAlias(true);// 抗锯齿
        carTypeText = (TextView) rootView.findViewById(R.id.tv_fragment_carsdetail_cartype);
        nameText = (TextView) rootView.findViewById(R.id.tv_fragment_carsdetail_name);
        colorText = (TextView) rootView.findViewById(R.id.tv_frgment_carsdetail_carcolor);
        areaText = (TextView) rootView.findViewById(R.id.tv_fragment_carsdetail_cartrea);
        dealerText = (TextView) rootView.findViewById(R.id.tv_frgment_carsdetail_cardealer);
        wayText = (TextView) rootView.findViewById(R.id.tv_frgment_carsdetail_carway);
        contentText = (TextView) rootView.findViewById(R.id.tv_frgment_carsdetail_content);

        loadingView = new LoadingDialog(context);
        // The overlay is added to the activity's content, so it covers the whole window rather
        // than only this fragment's view.
        getActivity().addContentView(loadingView.createView(""), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        carTypeLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        carAreaLayout.setOnClickListener(this);
        carColorLayout.setOnClickListener(this);
        carDealerLayout.setOnClickListener(this);
        carPayWayLayout.setOnClickListener(this);

        Bundle bundle = getArguments();
        // getArguments must not be null; an id that is absent reads as 0, which loadStyles treats
        // as not given.
        modelIdArg = bundle.getInt(AppConstants.modelIdKey);
        carIdArg = bundle.getInt(AppConstants.carIdKey);
        returnImage.setOnClickListener(this);
        setupTouchListener();
        loadStyles();

        return rootView;
    }

    /**
     * 为抽屉设置触摸监听
     */
    private void setupTouchListener() {
        drawerLayout.setOnTouchListener(new DisableTouchListener(this));
    }

    /**
     * 根据传入的车辆id或车型id获取车系列表
     */
    public void loadStyles() {
        // A car id wins over a model id: with both positive, the car-id endpoint is used and
        // carIdMode is set. With neither positive, no request is made and styleList stays null.
        if (carIdArg > 0) {
            carIdMode = true;
            // requestTag must be set before requestStyleList, which uses it as the request URL.
            requestTag = AppConstants.getStylesByCarIdUrl;
            requestStyleList(carIdArg, true);
        } else {
            if (modelIdArg > 0) {
                requestTag = AppConstants.getStylesByModelIdUrl;
                requestStyleList(modelIdArg, false);
            }
        }
    }

    /**
     * 请求车系列表
     *
     * @param styleId    车辆id或车型id
     * @param isCarIdArg 标识位,true代表传过来的车辆id,
     */
    private void requestStyleList(int styleId, boolean isCarIdArg) {
        // Without a network, only the no-network event is posted and no task starts, so
        // styleListTask keeps its previous value.
        if (DensityUtil.isNetworkAvailable(context)) {
            EventBus.getDefault().post("show_cancel_view", "hide_nonet_view");
            if (!loadingView.isShowing) {
                loadingView.show();
            }
            // A car id goes into the by-car-id entity; otherwise the same id is sent as the model
            // id.
            Object requestEntity;
            if (isCarIdArg) {
                requestEntity = new ReqCarsStyleListByCaridEntity();
                ((ReqCarsStyleListByCaridEntity) requestEntity).setCarId(styleId);
            } else {
                requestEntity = new ReqCarsStyleListEntity();
                ((ReqCarsStyleListEntity) requestEntity).setModelid(styleId);
            }
            // Sent to the URL in requestTag; the callback object receives this fragment.
            styleListTask = RequestManager.getInstance().requestParallel(context, requestTag, requestEntity, new StyleResponseCallback(this));
        } else {
            EventBus.getDefault().post("show_cancel_view", "show_nonet_view");
        }
    }

    /**
     * 请求车辆详情数据
     *
     * @param styleId 车系id
     * @param cityId  城市id,返回的详情根据城市有差异
     */
    void requestStyleDetail(int styleId, int cityId) {
        // Unlike requestStyleList there is no network check here. The city id selects
        // city-specific data and may be 0 when no city was saved.
        if (!loadingView.isShowing) {
            loadingView.show();
        }
        ReqCarsDetailEntity entity = new ReqCarsDetailEntity();
        entity.setStyleid(styleId);
        entity.setCityid(cityId);

        // The callback receives the requested style id as well as this fragment.
        detailTask = RequestManager.getInstance().requestParallel(context, AppConstants.getStyleDetailUrl, entity, new StyleDetailCallback(this, styleId));
    }

    /**
     * 根据颜色和车系请求可购买的城市
     *
     * @param colorId 颜色id
     * @param styleId 车系id
     */
    final void requestColorCities(int colorId, int styleId) {
        if (!loadingView.isShowing) {
            loadingView.show();
        }
        ReqCarsCityEntity entity = new ReqCarsCityEntity();
        entity.setColorId(colorId);
        entity.setStyleId(styleId);
        // Asks which cities offer this colour of this style; the area row stays closed until
        // provinceGroups holds a non-empty list.
        colorCityTask = RequestManager.getInstance().requestParallel(context, AppConstants.getStyleCityUrl, entity, new CityResponseCallback(this));
    }

    /**
     * 请求经销商数据
     *
     * @param cityId  城市id
     * @param colorId 颜色id
     * @param styleId 车系id
     */
    final void requestDealers(int cityId, int colorId, int styleId) {
        if (!loadingView.isShowing) {
            loadingView.show();
        }
        ReqCarsStyelDealerEntity entity = new ReqCarsStyelDealerEntity();
        entity.setCityId(cityId);
        entity.setColorId(colorId);
        entity.setStyleId(styleId);

        // Dealers depend on city, colour and style together, which is why choosing a new city
        // requests them again.
        dealerTask = RequestManager.getInstance().requestParallel(context, AppConstants.getStyleDealerUrl, entity, new DealerResponseCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Each row opens the drawer only when the data it lists is ready, otherwise it shows a
        // hint. The drawer page is switched by posting a page name under the change_detail_page
        // tag.
        switch (v.getId()) {
            case R.id.ll_frgment_carsdetail_cartype:
                // With no styles loaded, the host is asked to show its cancel view instead of an
                // empty drawer.
                if (styleList == null || styleList.size() <= 0) {
                    EventBus.getDefault().post("show_cancel_view", "show_cancel_view");
                } else {
                    areaListFragment.setStyleList(styleList);
                    EventBus.getDefault().post("change_page_carstype", "change_detail_page");
                    drawerLayout.openDrawer(containerLayout);
                }
                break;
            case R.id.ll_frgment_carsdetail_carcolor:
                // The colour page is switched without calling openDrawer here, and nothing happens
                // while detailResponse is null or has no colours.
                if (detailResponse != null && detailResponse.getData().getColorList() != null && detailResponse.getData().getColorList().size() > 0) {
                    areaListFragment.setColorList(detailResponse.getData().getColorList());
                    EventBus.getDefault().post("change_page_carscolor", "change_detail_page");
                }
                break;
            case R.id.ll_fragment_carsdetail_cartrea:
                if (provinceGroups == null || provinceGroups.size() <= 0) {
                    ToastUtil.show(context, R.string.cars_detial_choose_nocars, Toast.LENGTH_SHORT);
                } else {
                    areaListFragment.setLetterProvinceList(provinceGroups);
                    EventBus.getDefault().post("change_page_carstrea", "change_detail_page");
                    drawerLayout.openDrawer(containerLayout);
                }
                break;
            case R.id.ll_frgment_carsdetail_cardealer:
                // Dealer selection needs a chosen city first, then a non-empty dealer list; an
                // empty list shows the cars_detial_choose_change_color hint.
                if (orderData != null) {
                    if (orderData.getCarsarea() == null) {
                        ToastUtil.show(context, R.string.cars_detial_choose_please_area, Toast.LENGTH_SHORT);
                    } else {
                        if (dealerList == null || dealerList.size() <= 0) {
                            ToastUtil.show(context, R.string.cars_detial_choose_change_color, Toast.LENGTH_SHORT);
                        } else {
                            EventBus.getDefault().post("change_page_carsdealer", "change_detail_page");
                            areaListFragment.setDealerList(dealerList);
                            drawerLayout.openDrawer(containerLayout);
                        }
                    }
                }
                break;
            case R.id.ll_frgment_carsdetail_carway:
                // The buying method can be chosen only after a dealer.
                if (orderData != null) {
                    if (orderData.getCarsdealer() != null) {
                        EventBus.getDefault().post("change_page_carsway", "change_detail_page");
                        drawerLayout.openDrawer(containerLayout);
                    } else {
                        ToastUtil.show(context, "请先选择经销商", Toast.LENGTH_SHORT);
                    }
                }
                break;
            case R.id.bt_fragment_carsdeatil_buy:
                // Checks follow the selection order (colour, area, dealer, buying method, then
                // area validity), and the first one that fails picks the message. Only a complete,
                // valid order reaches login or the order screen.
                if (orderData != null) {
                    //购买车辆时的事件监听
                    if (orderData.getCarscolor() == null) {
                        ToastUtil.show(context, R.string.cars_detial_choose_color, Toast.LENGTH_SHORT);
                    } else {
                        if (orderData.getCarsarea() == null) {
                            ToastUtil.show(context, R.string.cars_detial_choose_area, Toast.LENGTH_SHORT);
                        } else {
                            if (orderData.getCarsdealer() == null) {
                                ToastUtil.show(context, R.string.cars_detial_choose_dealer, Toast.LENGTH_SHORT);
                            } else {
                                if (orderData.getCarsway() == null) {
                                    ToastUtil.show(context, R.string.cars_detial_choose_waytype, Toast.LENGTH_SHORT);
                                } else {
                                    if (!isAreaValid()) {
                                        ToastUtil.show(context, R.string.cars_detial_choose_area_again, Toast.LENGTH_SHORT);
                                    } else {
                                        if (!DensityUtil.isLoggedIn(context)) {
                                            // Marks the order as pending so placeOrder can
                                            // continue after login without another tap.
                                            pendingOrder = true;
                                            Intent intent = new Intent(context, StoreLoginActivity.class);
                                            startActivity(intent);
                                        } else {
                                            pendingOrder = false;
                                            Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
                                            intent.putExtra("orderinfodata", orderData);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                break;
            case R.id.iv_left:
                //由于公用一个布局文件,会存在返回键的显示
                getActivity().finish();
                break;
        }

    }

    /**
     * 选择车系时获取到的选择的城市id和省份id是否还有效
     *
     * @return true代表还有效,false代表选择车系时的城市已经没有了,需要重新选择
     */
    private boolean isAreaValid() {
        // Walks letter groups, then provinces, then cities. Returns true only when the order's
        // province is listed and holds the order's city id. Example: province 1 with cities 10 and
        // 11 and order city 11 gives true, and city 12 gives false. Both product id and city id
        // must be positive, and provinceGroups must not be null.
        if (orderData.getProductId() > 0 && orderData.getCityId() > 0) {
            for (int i = 0; i < provinceGroups.size(); i++) {
                for (int j = 0; j < provinceGroups.get(i).getProvinceList().size(); j++) {
                    if (provinceGroups.get(i).getProvinceList().get(j).getId() == orderData.getProvinceId()) {
                        for (int k = 0; k < provinceGroups.get(i).getProvinceList().get(j).getChildrenList().size(); k++) {
                            if (provinceGroups.get(i).getProvinceList().get(j).getChildrenList().get(k).getId() == orderData.getCityId()) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * 在抽屉中选择车系后的监听
     *
     * @param style 车系
     */
    @Subscriber(tag = "choose_carstype_data")
    private void chooseCarsTypeData(CarsStyle style) {
        // A new style sets the AppConstants.styleChosen flag and invalidates dealer and buying
        // method. Both are cleared, their labels reset and the buy button greyed before the detail
        // is requested for the current cityId. Colour and area stay in orderData.
        if (style != null) {
            AppConstants.styleChosen = true;
            selectedStyle = style;
            orderData.setCarId(style.getId());
            //选择新的车辆车系时将经销商和购车方式清空
            orderData.setCarsdealer(null);
            orderData.setCarsway(null);
            buyButton.setBackgroundResource(R.drawable.btn_carsdetail_no_click);
            carTypeText.setTextColor(context.getResources().getColor(R.color.carsdetail_carname_color));
            carTypeText.setText(style.getName());
            dealerText.setTextColor(context.getResources().getColor(R.color.carsdetail_no_color));
            wayText.setTextColor(context.getResources().getColor(R.color.carsdetail_no_color));
            dealerText.setText("请选择经销商");
            wayText.setText("请选择购车方式");
            hasStyleSelected = true;
            requestStyleDetail(style.getId(), cityId);
        } else {
            // A null style shows the host's cancel view instead.
            EventBus.getDefault().post("show_cancel_view", "show_cancel_view");
        }
    }

    /**
     * 在抽屉中进行选择颜色后的监听
     *
     * @param color 颜色实体类
     */
    @Subscriber(tag = "choose_carscolor_data")
    private void chooseCarsColorData(CarsDetailColorEntity color) {
        // Stores the colour name and model colour id, then requests the cities offering that
        // colour. selectedStyle must already be set.
        if (color != null) {
            selectedColor = color;
            orderData.setCarscolor(color.getName());
            orderData.setColorId(color.getModelColorId());
            colorText.setTextColor(context.getResources().getColor(R.color.carsdetail_carname_color));
            colorText.setText(color.getName());
            requestColorCities(selectedColor.getModelColorId(), selectedStyle.getId());
        }
    }

    /**
     * 在抽屉中进行选择城市后返回的监听
     *
     * @param areaData 市实体类
     */
    @Subscriber(tag = "choose_carsarea_data")
    private void chooseCarsAreaData(CityData areaData) {
        // The city choice updates cityId and provinceId for later requests, resets dealer and
        // buying method, and requests dealers. detailResponse, selectedColor and selectedStyle
        // must all be set.
        if (areaData != null) {
            cityId = areaData.getCityID();
            provinceId = areaData.getProvinceId();
            cityName = areaData.getCityName();
            orderData.setCarsarea(areaData.getCityName());
            orderData.setProvinceId(areaData.getProvinceId());
            orderData.setCityId(cityId);
            // The style-level prices are restored with a 万元起 suffix, so a refer price of 12.5
            // shows as 12.5万元起. Choosing a dealer later replaces both with dealer prices.
            scPriceText.setText(detailResponse.getData().getStyleDto().getReferPrice() + "万元起");
            zdPriceText.setText(detailResponse.getData().getStyleDto().getNowMsrp() + "万元起");
            areaText.setTextColor(context.getResources().getColor(R.color.carsdetail_carname_color));
            areaText.setText(areaData.getCityName());
            dealerText.setTextColor(context.getResources().getColor(R.color.carsdetail_no_color));
            wayText.setTextColor(context.getResources().getColor(R.color.carsdetail_no_color));
            buyButton.setBackgroundResource(R.drawable.btn_carsdetail_no_click);
            dealerText.setText("请选择经销商");
            wayText.setText("请选择购车方式");
            //选择新的市时,经销商和购车方式需要清空
            orderData.setCarsdealer(null);
            orderData.setCarsway(null);
            // The drawer's dealer and buy-way indices are reset together with the cleared order
            // fields.
            areaListFragment.resetDealerAndBuyWayIndex();
            requestDealers(areaData.getCityID(), selectedColor.getModelColorId(), selectedStyle.getId());
        }
    }

    /**
     * 获取抽屉中选择的经销商后返回的数据
     *
     * @param dealerData 经销商数据
     */
    @Subscriber(tag = "choose_carsdealer_data")
    private void chooseCarsDealerData(CarsDealerData dealerData) {
        // Copies the dealer's product, project and dealer ids, base price and deposit flag into
        // the order. The price labels show the dealer's strings as given, with no suffix added.
        if (dealerData != null) {
            dealerText.setTextColor(context.getResources().getColor(R.color.carsdetail_carname_color));
            dealerText.setText(dealerData.getName());
            orderData.setCarsdealer(dealerData.getName());
            orderData.setProductId(dealerData.getProductId());
            orderData.setProductName(dealerData.getProductName());
            orderData.setProjectId(dealerData.getProjectId());
            orderData.setDealerId(dealerData.getDealerId());
            orderData.setBaseprice(dealerData.getBasePrice());
            orderData.setNoDeposit(dealerData.getNoDeposit());
            scPriceText.setText(dealerData.getMallAppReferPrice());
            zdPriceText.setText(dealerData.getMallAppMarketPrice());
            // The buying method belongs to the previous dealer, so it is cleared as on a style or
            // area change.
            orderData.setCarsway(null);
            wayText.setTextColor(context.getResources().getColor(R.color.carsdetail_no_color));
            wayText.setText("请选择购车方式");
            buyButton.setBackgroundResource(R.drawable.btn_carsdetail_no_click);
        }
    }

    /**
     * 选择购车方式时,返回的监听函数
     *
     * @param region 具体的购车方式
     */
    @Subscriber(tag = "choose_carspaytype_data")
    private void chooseCarsPayTypeData(CarsDetailBuyWayEntity region) {
        // The amount fills both carsdjprice and paymentAmount. With priceFormat 0.00, an amount of
        // 5000 reads as 5000.00元 and 1234.5 as 1234.50元.
        if (region != null) {
            wayText.setTextColor(context.getResources().getColor(R.color.mainred));
            wayText.setText(region.getName() + " " + priceFormat.format(region.getAmount()) + "元");
            orderData.setCarsdjprice(region.getAmount());
            orderData.setCarsway(region.getName());
            orderData.setPaymentAmount(region.getAmount());
            //如果选择了购车费立即生效订单提交按钮
            buyButton.setBackgroundResource(R.drawable.btn_carsdetail_enter_click);
        }
    }

    /**
     * 把可以分享的平台进行分享
     */
    final void shareCar() {
        //去掉腾讯微博平台
        socialService.getConfig().removePlatform(new SHARE_MEDIA[]{SHARE_MEDIA.TENCENT});
        //添加微信支持
        new UMWXHandler(context, wxAppId, wxAppSecret).addToSocialSDK();
        //添加微信朋友圈支持
        UMWXHandler wxCircleHandler = new UMWXHandler(context, wxAppId, wxAppSecret);
        // The second handler targets the circle, while the first one added above serves single
        // contacts.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        // Title and Sina text join the model name and the style name with nothing between them.
        String shareTitle = "易车商城分享好车:" + detailResponse.getData().getStyleDto().getModelName() + "" + detailResponse.getData().getStyleDto().getName();
        String sharetitleLine = "易车商城" + "  分享好车:" + detailResponse.getData().getStyleDto().getModelName() + "" + detailResponse.getData().getStyleDto().getName();
        String shareUrl = "";
        // shareUrl stays empty unless data and style details are present.
        if (detailResponse != null && detailResponse.getData() != null && detailResponse.getData().getStyleDto() != null) {
            shareUrl = detailResponse.getData().getStyleDto().getWxShareUrlForMallApp();
        }
        //微信联系人和朋友圈的分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(shareTitle);
        weixinContent.setShareContent("我在易车商城发现好车，赶快来看看吧~");
        weixinContent.setShareImage(new UMImage(context, detailResponse.getData().getStyleDto().getLogo()));
        weixinContent.setTargetUrl(shareUrl);
        socialService.setShareMedia(weixinContent);

        // Circle content repeats the contact content so both WeChat targets share the same title,
        // image and link.
        CircleShareContent circleContent = new CircleShareContent();
        circleContent.setShareContent("我在易车商城发现好车，赶快来看看吧~");
        circleContent.setTitle(shareTitle);
        circleContent.setShareImage(new UMImage(context, detailResponse.getData().getStyleDto().getLogo()));
        circleContent.setTargetUrl(shareUrl);
        socialService.setShareMedia(circleContent);
        //新浪微博单独设置分享内容
        SinaShareContent sinaContent = new SinaShareContent();
        // The Sina text puts the link directly after the slogan, with no separator.
        String content = sharetitleLine + "  " + "我在易车商城发现好车，赶快来看看吧~" + shareUrl;
        sinaContent.setShareImage(new UMImage(context, detailResponse.getData().getStyleDto().getLogo()));
        sinaContent.setShareContent(content);
        socialService.setShareMedia(sinaContent);
        // The share icon gets its click listener only here, once the share content has been set
        // up.
        shareButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * 所有网络请求的错误处理
     *
     * @param errorCode
     */
    final void handleNetError(String errorCode) {
        // Every branch posts net_time_out; only the toast depends on the code, and any unknown
        // code shows the generic text_error message.
        if (AppConstants.resultCode10001.equals(errorCode)) {
            ToastUtil.show(context, R.string.network_error, Toast.LENGTH_SHORT);
            EventBus.getDefault().post("net_time_out", "net_time_out");
        } else if (AppConstants.resultCode10000.equals(errorCode)) {
            ToastUtil.show(context, R.string.network_unusual, Toast.LENGTH_SHORT);
            EventBus.getDefault().post("net_time_out", "net_time_out");
        } else if (AppConstants.resultCode10002.equals(errorCode)) {
            EventBus.getDefault().post("net_time_out", "net_time_out");
            ToastUtil.show(context, R.string.network_timerout, Toast.LENGTH_SHORT);
        } else {
            EventBus.getDefault().post("net_time_out", "net_time_out");
            ToastUtil.show(context, R.string.text_error, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels each request that was started, calling cancel(true), then unregisters from the
        // bus to match the registration in onCreateView.
        if (styleListTask != null) {
            styleListTask.cancel(true);
        }
        if (detailTask != null) {
            detailTask.cancel(true);
        }
        if (colorCityTask != null) {
            colorCityTask.cancel(true);
        }
        if (dealerTask != null) {
            dealerTask.cancel(true);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
