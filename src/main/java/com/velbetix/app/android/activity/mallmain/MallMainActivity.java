/*
 * Home screen of the mall app, made of a title bar, a side sliding menu, a banner carousel, two
 * car grids and a paged pager of outlet cars, all filled from one index request. onCreate wires
 * every view first. It then uses the stored app version and the launch extras to decide, through
 * needsRefresh, whether to request data now or to leave it for onRestart. The request callback
 * receives this activity, and refreshAllViews binds whichever lists are non-null. Event bus
 * subscribers refresh the user, city and tracking texts when other screens post their tags.
 */
package com.velbetix.app.android.activity.mallmain;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.activity.cartracking.CarTrackingActivity;
import com.velbetix.app.android.activity.msgcenter.MsgCenterActivity;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.activity.myorder.MyOrderActivity;
import com.velbetix.app.android.activity.sellcars.CarSourceDetailActivity;
import com.velbetix.app.android.activity.settings.SettingsActivity;
import com.velbetix.app.android.bll.adapter.BannerPagerAdapter;
import com.velbetix.app.android.bll.adapter.HotCarAdapter;
import com.velbetix.app.android.bll.adapter.InletCarAdapter;
import com.velbetix.app.android.bll.adapter.OutletCarViewPagerAdapter;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqGetIndex;
import com.velbetix.app.android.bll.net.model.response.entity.BannerEntity;
import com.velbetix.app.android.bll.net.model.response.entity.HotCarEntity;
import com.velbetix.app.android.bll.net.model.response.entity.InletCarEntity;
import com.velbetix.app.android.bll.net.model.response.entity.OutletCarEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.LoadingHelper;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.tool.ToastUtil;
import com.velbetix.app.android.view.LoadingDialog;
import com.velbetix.app.android.view.NestedGridView;
import com.velbetix.app.android.view.WrapContentHeightViewPager;
import com.velbetix.app.android.view.imgviewpager.CirCleViewPager;
import com.velbetix.app.android.view.listview.PullToRefreshView;
import com.velbetix.app.android.view.slidingmenu.SlidingMenu;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MallMainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 *	网络错误提示
	 */
	private FrameLayout noNetworkContainer;
	/**
	 * 滑动菜单实例
	 */
	SlidingMenu slidingMenu;
	/**
	 * 标题及滑动菜单文本
	 */
	private TextView titleText,userNameText,carTrackingText,cityText;
	/**
	 * 滑动菜单滚动视图
	 */
	private ScrollView menuScrollView;
	/**
	 * 标题及滑动菜单图像
	 */
	private ImageView leftIcon,userArrow,userPortrait;
	/**
	 * 滑动菜单项
	 */
	private LinearLayout unloginLayout,mainLayout,myOrderLayout,msgCenterLayout,settingsLayout,cityChoiceLayout;
	/**
	 * 加载首页等待界面
	 */
	LoadingDialog loadingView;
	/**
	 * 提示网络错误
	 */
	LoadingHelper networkErrorView;
	/**
	 * 下拉刷新出现错误
	 */
	LoadingHelper refreshErrorView;
	/**
	 * 下拉刷新视图
	 */
	PullToRefreshView refreshView;
	/**
	 * 可拉伸头部视图
	 */
	private View headerView;
	/**
	 * Banner海报
	 */
	CirCleViewPager bannerPager;
	/**
	 * Banner数据适配器
	 */
	private BannerPagerAdapter bannerAdapter;
	boolean hasLoadedData = false;
	/**
	 * 首页Banner海报对象
	 */
	List<BannerEntity> banners = null;
	/**
	 * Banner海图数量
	 */
	private int bannerCount = 0;
	/**
	 * 包含首页热卖车源
	 */
	List<HotCarEntity> hotCars = null;
	/**
	 * 包含首页入库车源
	 */
	List<InletCarEntity> inletCars = null;
	/**
	 * 包含可外销车辆，用于ViewPager分页
	 */
	List<OutletCarEntity> outletCars = null;
	/**
	 * 热卖车源Adapter
	 */
	private HotCarAdapter hotCarAdapter;
	/**
	 * 入库车源Adapter
	 */
	private InletCarAdapter inletCarAdapter;
	/**
	 * 可外销视图Adapter
	 */
	private OutletCarViewPagerAdapter outletCarAdapter;
	/**
	 * 热卖车源网格视图
	 */
	private NestedGridView hotCarGrid;
	/**
	 * 入库车源网格视图
	 */
	private NestedGridView inletCarGrid;
	/**
	 * 分页显示可外销车源视图
	 */
	WrapContentHeightViewPager outletCarPager;
	/**
	 * Banner滚动指示器容器
	 */
	private ViewGroup bannerPointsContainer;
	/**
	 * 可外销车源滚动指示器容器
	 */
	private LinearLayout outletPointsContainer;
	/**
	 * 可外销车源滚动指示器
	 */
	private LinkedList<ImageView> outletPointViews;
	/**
	 * 可外销车源分页数量
	 */
	private int outletPageCount = 0;
	/**
	 * 可外销车源每页记录数量
	 */
	private int outletPageSize = 6;
	/**
	 * 滚动指示器单个点大小
	 */
	private int pointSize = 0;
	/**
	 * 滚动指示点间隔阔度
	 */
	private int pointSpacing = 0;
	/**
	 * Holds 15dp converted to pixels; it is computed in initTitleViews.
	 */
	int dp15Spacing;
	/**
	 * 当前所选城市
	 */
	String cityCacheVersion = AppConstants.emptyString;
	/**
	 * 状态栏高度
	 */
	private int statusBarHeight;
	int bannerDownX;
	int bannerDownY;
	int swipeDownX;
	int leftSwipeDownX;
	/**
	 * 决定Activity是否需要刷新数据
	 */
	private boolean needsRefresh	=	true;
	/**
	 * 文本字体大小
	 */
	private float textSize = 13.0f;
	/**
	 * 网络重试监听
	 */
	View.OnClickListener retryListener = new MallMainRetryListener(this);
	/**
	 * 请求首页数据任务
	 */
	private NetworkTask indexRequest;
	/**
	 * 屏幕宽度，高度
	 */
	private int screenWidth,screenHeight;
	/**
	 * The init calls run in a fixed order. initTitleViews fills screenWidth, screenHeight and
	 * noNetworkContainer, and the later init steps and the LoadingHelper constructors read those
	 * values.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/*友盟自动更新*/
		UmengUpdateAgent.update(this);

		// Reset on every creation; the first-install check and handleIntentExtras may clear it so
		// that loading waits until this screen is shown again.
		needsRefresh	=	true;
		initTitleViews();	//初始化标题栏
		initSlidingMenu();
		initBanner();	//初始化Banner海报
		initHotCars();	//初始化热卖车源
		initInletCars(); //初始化入库车源
		initOutletCars();	//初始化可外销资源
		updateCarTracking("");
		//初始化加载等待动画
		networkErrorView = new LoadingHelper(this, noNetworkContainer, retryListener);
		// Both helpers share noNetworkContainer and retryListener, so a retry from either runs the
		// same reload path.
		refreshErrorView = new LoadingHelper(this, noNetworkContainer, retryListener);
		loadingView = new LoadingDialog(this);
		
		// The loading view fills noNetworkContainer and shows at once, covering the empty page
		// until the index data arrives.
		View view = loadingView.createView("");
		noNetworkContainer.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		loadingView.setDialogColor(getResources().getColor(R.color.mainbackground));
		loadingView.showDirectly();
		
		//第一次启动判断
		if (TextUtils.isEmpty(PreferenceUtil.getString(MallMainActivity.this, "appversion", ""))) {
			// An empty stored version means a first install. The version is saved and the city
			// picker opens with the new-install flag, and loading is deferred so that onRestart
			// fetches data with the chosen city.
			needsRefresh		=		false;
			PreferenceUtil.putString(MallMainActivity.this, "appversion", DensityUtil.getVersionName(MallMainActivity.this));
			Intent	intent	=	new Intent(this, CityChoiceActivity.class);
			intent.putExtra(AppConstants.isFromNewInstallKey, true);
			startActivity(intent);	
		} else if(!DensityUtil.getVersionName(MallMainActivity.this).equals(PreferenceUtil.getString(MallMainActivity.this, "appversion", ""))){//升级后第一次启动
			// After an upgrade only the stored version is updated; needsRefresh stays true, so
			// data loads straight away.
			PreferenceUtil.putString(MallMainActivity.this, "appversion", DensityUtil.getVersionName(MallMainActivity.this));
		}
		// This must run after the install check, because a car id in the launch intent can also
		// clear needsRefresh before the check below.
		handleIntentExtras(); //处理启动参数
		if(needsRefresh){
			networkErrorView.show();
			requestIndexData();
		}
	}
	
	/**
	 * Picks up a load deferred by onCreate. needsRefresh is set back to true first, so later
	 * restarts do not request again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		
		if(!needsRefresh){
			needsRefresh		=		true;
			networkErrorView.show();
			requestIndexData();
		} 
	}
	
	/**
	 * 处理输入参数，如果参数中包含【车源详情ID】，则跳转到对应车源详情
	 */
	public void handleIntentExtras(){
		
		Intent intent = this.getIntent();
		// When the screen is opened with a car source id, it goes straight to that car's detail
		// screen and the home data loads on return through onRestart.
		String carSourceId = intent.getStringExtra(AppConstants.htmlCardIdKey);
		if(!TextUtils.isEmpty(carSourceId)){	//不为空时跳转到车源详情
			needsRefresh = false;
			Intent in = new Intent(this, CarSourceDetailActivity.class);
			// The id must be a decimal integer string, since Integer.parseInt throws
			// NumberFormatException for anything else.
			in.putExtra(AppConstants.carIdKey, Integer.parseInt(carSourceId));
			this.startActivity(in);
		}
	}
	
	/**
	 * 渲染所有视图
	 */
	public void refreshAllViews(){
		
		// Each section is bound only when its list exists, so a response that lacks one list
		// leaves the other sections as they were.
		if(banners != null){
			bindBanners();	//绑定海报数据
		}
		if(hotCars != null){
			bindHotCars(); //绑定热销车源数据 
		}
		if(inletCars != null){
			bindInletCars(); //绑定入库车源数据
		}
		if(outletCars != null){
			bindOutletCars();	//绑定可外销车源数据
		}
		// Status bar height is taken as the top of the visible window frame. The system
		// status_bar_height dimen is the fallback when this throws.
		try{	//获取当前应用窗体顶部坐标
			Rect rect = new Rect();
			Window window = this.getWindow();
			View decorView = window.getDecorView();
			decorView.getWindowVisibleDisplayFrame(rect);
			statusBarHeight = rect.top;
		} catch(Exception e){	//获取状态栏高度
			try{
				final String dimensionClassName = "android";
	          	final String dimenName = "status_bar_height";
	          	Resources resources = getResources();
		        int resourceId = resources.getIdentifier(dimenName, "dimen",dimensionClassName);
		        if (resourceId > 0) {
		        	statusBarHeight = resources.getDimensionPixelSize(resourceId);
		        }
			}catch(Exception ex){}
		}
		// The height is passed to the sliding menu on every refresh; dispatchTouchEvent retries
		// later if it is still 0 here.
		slidingMenu.setMallMainBarHeight(statusBarHeight);
		// Cleared before re-adding so that repeated refreshes do not register the same views
		// twice.
		slidingMenu.clearIgnoredViews();
		headerView.setTag("mHeaderView");
		outletCarPager.setTag("outletCarViewpager");
		slidingMenu.addIgnoredView(headerView);
		slidingMenu.addIgnoredView(bannerPager);//加入banner
		slidingMenu.addIgnoredView(outletCarPager);
	}
	
	/**
	 * 初始化标题栏视图
	 */
	private void initTitleViews(){
		
		// The screen size comes from the application's display metrics. It drives the text size
		// here and the banner, grid, menu and indicator sizes in later steps.
		screenWidth = YicheMallApplication.displayMetrics.widthPixels;
		screenHeight = YicheMallApplication.displayMetrics.heightPixels;
		pointSize = DensityUtil.dip2px(this, 7.0f);
		pointSpacing = DensityUtil.dip2px(this, 7.0f);
		
		dp15Spacing = DensityUtil.dip2px(this, 15.0f);
		// Widths of 1080px or more use 13, 720 to 1079 use 12, and anything narrower uses 11. For
		// example, a 800px screen gets 12.
		if (screenWidth >= 1080) {
			textSize = 13.0f;
		} else if (screenWidth >= 720 && screenWidth < 1080) {
			textSize = 12.0f;
		} else if (screenWidth < 720) {
			textSize = 11.0f;
		}else{
			textSize = 11.0f;
		}

		// This container hosts the loading and error views, so it must be found before onCreate
		// builds the LoadingHelpers.
		noNetworkContainer
				= (FrameLayout)findViewById(R.id.fl_havenonetwork_mainmall);
		titleText = (TextView)findViewById(R.id.tv_title);	//标题
		leftIcon = (ImageView)findViewById(R.id.iv_left);	//打开滑动菜单
		leftIcon.setImageResource(R.drawable.mallmainslidingmenu);
		carTrackingText = (TextView)findViewById(R.id.tv_right);	//跟踪正在交易车源
		titleText.setText(getString(R.string.text_tv_mallmain_title));
		carTrackingText.setText(getString(R.string.text_tv_mallmain_cartracking));
		leftIcon.setVisibility(View.VISIBLE);
		leftIcon.setOnClickListener(this);
		carTrackingText.setOnClickListener(this);
		refreshView = (PullToRefreshView)findViewById(R.id.pull_refresh_mainmall);
		// The pull-to-refresh header is kept so that refreshAllViews can register it with the
		// sliding menu.
		headerView = refreshView.getmHeaderView();
		refreshView.setFooterRfState(true);
		// A pull-down refresh goes to MallMainRefreshListener, which holds this activity.
		refreshView.setOnHeaderRefreshListener(new MallMainRefreshListener(this));
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_mallmain;
	}
	
	
	/**
	 * 初始化滑动菜单
	 */
	private void initSlidingMenu(){		
		
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(0);
		slidingMenu.setTouchModeAbove(1);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		
		slidingMenu.setFadeDegree(0.35f);		
		// The menu attaches to this activity and then loads its layout, so every findViewById
		// below searches the menu's views.
		slidingMenu.attachToActivity(this, 1);
		slidingMenu.setMenu(R.layout.slidingmenu_mallmain);

		//初始化滑动菜单各项内容
		menuScrollView = (ScrollView)slidingMenu.findViewById(R.id.sl_mallmain_slidingmenu_content);
		cityText = (TextView)slidingMenu.findViewById(R.id.tv_mallmain_city);
		userArrow = (ImageView)slidingMenu.findViewById(R.id.iv_slidingmenu_user_rightarrow);
		unloginLayout = (LinearLayout)slidingMenu.findViewById(R.id.ll_mallmain_unlogin);
		mainLayout = (LinearLayout)slidingMenu.findViewById(R.id.ll_mallmain_main);
		myOrderLayout = (LinearLayout)slidingMenu.findViewById(R.id.ll_mallmain_myorder);
		msgCenterLayout 
			= (LinearLayout)slidingMenu.findViewById(R.id.ll_mallmain_msgcenter);
		settingsLayout= (LinearLayout)slidingMenu.findViewById(R.id.ll_mallmain_settings);
		cityChoiceLayout = (LinearLayout)slidingMenu.findViewById(R.id.ll_mallmain_citychoice);
		userNameText = (TextView)slidingMenu.findViewById(R.id.main_userNameId);
		userPortrait = (ImageView)slidingMenu.findViewById(R.id.userpic_id);

		// Screens up to 320px tall get smaller top margins (54dp and 26dp) than screens of 321 to
		// 854px (74dp and 46dp); taller screens keep the layout's margins.
		if(screenHeight <= 320){
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)menuScrollView.getLayoutParams();
			param.setMargins(0, DensityUtil.dip2px(this, 54.0f), 0, 0);
			menuScrollView.setLayoutParams(param);
			
			LinearLayout.LayoutParams mp = (LinearLayout.LayoutParams)mainLayout.getLayoutParams();
			mp.topMargin = DensityUtil.dip2px(this, 26.0f);
			mainLayout.setLayoutParams(mp);
		} 
		if(screenHeight > 320 && screenHeight <= 854){
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)menuScrollView.getLayoutParams();
			param.setMargins(0, DensityUtil.dip2px(this, 74.0f), 0, 0);
			menuScrollView.setLayoutParams(param);
			
			LinearLayout.LayoutParams mp = (LinearLayout.LayoutParams)mainLayout.getLayoutParams();
			mp.topMargin = DensityUtil.dip2px(this, 46.0f);
			mainLayout.setLayoutParams(mp);
		}
		
		// The menu width is a fraction of the screen width. A 480px screen gets (int)(480/1.15) =
		// 417px, and a 1080px screen gets (int)(1080/1.3) = 830px.
		if(screenWidth <= 480){
			slidingMenu.setBehindWidth((int)(screenWidth / 1.15));
		} else {
			slidingMenu.setBehindWidth((int)(screenWidth / 1.3));
		}
				
		// The city label shows the stored city name, or the default display name when none is
		// saved.
		cityText.setText(PreferenceUtil.getString(this, AppConstants.defaultCityNameKey, AppConstants.defaultCityDisplayName));
		// The subscriber is called directly once to set the initial user state; its tag argument
		// is ignored.
		updateUserWithTag("");
		unloginLayout.setOnClickListener(this);
		mainLayout.setOnClickListener(this);
		myOrderLayout.setOnClickListener(this);
		msgCenterLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		cityChoiceLayout.setOnClickListener(this);

		// Registration must come after the menu views are found, because the subscribers write to
		// them; onDestroy unregisters.
		EventBus.getDefault().register(this);
	}
	
	/**
	 * 更新用户数据
	 */
	@Subscriber(tag = "refreshMallMainData")
	private void updateUserWithTag(String tag){
		
		// An empty stored user name is treated as logged out: the label shows the not-logged-in
		// text and the default portrait, and the arrow is visible.
		String  userName	=	PreferenceUtil.getString(this, AppConstants.usernameKey, "");
		if(TextUtils.isEmpty(userName)) {
			userNameText.setText(getResources().getText(R.string.text_slidingmenu_mallmain_unlogin).toString());
			userPortrait.setImageResource(R.drawable.mallmainheadportrait);
			userArrow.setVisibility(View.VISIBLE);
		} else
		{
			userNameText.setText(PreferenceUtil.getString(this, AppConstants.usernameKey, userName));
			userPortrait.setImageResource(R.drawable.user_login);
			userArrow.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 选择城市后刷新选择城市
	 */
	@Subscriber(tag = "refreshMallMainCity")
	private void updateCityText(String tag){
		cityText.setText(PreferenceUtil.getString(this, AppConstants.defaultCityNameKey, AppConstants.defaultCityDisplayName));
	}
	
	/**
	 * 决定是否显示跟踪按钮
	 */
	@Subscriber(tag = "refreshMallMainCarTracking")
	final void updateCarTracking(String tag){
		//更新正在交易车源提示
		boolean isShowTips = PreferenceUtil.getBoolean(this, AppConstants.hasOrderKey, false);
		// The tracking link is visible only while the stored order flag is true; it is hidden when
		// the flag is missing.
		if(isShowTips){
			carTrackingText.setVisibility(View.VISIBLE);
		} else {
			carTrackingText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
	
		// Each click that opens another screen calls setActiveFlag(false) first, and onResume sets
		// it back to true.
		switch(view.getId()){
		case R.id.iv_left:	//显示滑动菜单
			slidingMenu.showMenu(true);
			break;
		case R.id.tv_right:	//跟踪正在交易车源
			setActiveFlag(false);
			Intent intent	=	new Intent();
			intent.putExtra(AppConstants.isJumpKey, true);
			intent.setClass(MallMainActivity.this, CarTrackingActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);			
			break;
		case R.id.ll_mallmain_citychoice:	//切换城市
			setActiveFlag(false);
			Intent intent2	=	new Intent();			
			// The city cache version is forwarded to the city picker unchanged.
			intent2.putExtra(AppConstants.cityCacheVersionKey, cityCacheVersion);
			intent2.setClass(MallMainActivity.this, CityChoiceActivity.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.citychoice_open, R.anim.activity_anim_none);
			break;
		case R.id.ll_mallmain_unlogin:	//未登录转向登录界面
			// When the user is already logged in, tapping this row does nothing.
			if(!DensityUtil.isLoggedIn(this)){
				slidingMenu.showContent(false);
				setActiveFlag(false);
				startActivity(new Intent(this, StoreLoginActivity.class));
			}
			break;
		case R.id.ll_mallmain_main: //关闭滑动菜单，进入主界面
			slidingMenu.showContent(true);
			break;
		case R.id.ll_mallmain_myorder: //我的订单
			slidingMenu.showContent(false);
			setActiveFlag(false);
			startActivity(new Intent(this, MyOrderActivity.class));
			break;
		case R.id.ll_mallmain_msgcenter:	//消息中心
			slidingMenu.showContent(false);
			setActiveFlag(false);
			startActivity(new Intent(this, MsgCenterActivity.class));
			break;
		case R.id.ll_mallmain_settings:	//设置中心
			slidingMenu.showContent(false);
			setActiveFlag(false);
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
		// Auto-scroll of the banner is restarted here and stopped in onPause, so it runs only
		// while the screen is in the foreground.
		setActiveFlag(true);
		//重启海报滑动
		bannerPager.startAutoScroll();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//停止海报滑动
		bannerPager.stopAutoScroll();
	}
	
	@Override
	protected void onDestroy() {
		// Unregisters from the event bus and cancels any index request still running, so no
		// callback or event reaches a destroyed activity.
		EventBus.getDefault().unregister(this);
		if(indexRequest != null){
			indexRequest.cancel(true);
		}
		super.onDestroy();
	}
	
	/**
	 * 首页数据请求
	 */
	final void requestIndexData(){
		// The request object stays null when no user is logged in; a logged-in user sends their
		// stored user id, with 0 as the default.
		ReqGetIndex request	=	null;
		if(DensityUtil.isLoggedIn(this)){
			request = new ReqGetIndex();
			request.setUserId(PreferenceUtil.getInt(MallMainActivity.this, AppConstants.useridKey, 0));
		}
		// The task is kept in indexRequest so that onDestroy can cancel it; HomeDataCallback
		// receives the result along with this activity.
		indexRequest	=	RequestManager.getInstance().requestParallel(
				this, 
				AppConstants.apiGetIndex, 
				request, 
				new HomeDataCallback(this));
	}
	
	/**
	 * 初始化首页表头海报
	 */
	private void initBanner(){
		
		bannerPager = (CirCleViewPager)findViewById(R.id.asv_banner_poster_pager);		
		FrameLayout.LayoutParams pagerParams = (FrameLayout.LayoutParams)bannerPager.getLayoutParams();
		// The banner height is half the screen width, so a 1080px screen gets a 540px banner (a
		// 2:1 ratio).
		pagerParams.height = screenWidth / 2;
		bannerPager.setLayoutParams(pagerParams);
		bannerPointsContainer 
			= (ViewGroup)findViewById(R.id.ll_banner_points);		//广告轮播点容器
		
		// Starts as an empty list so that the banner list is never null before data arrives.
		banners = new ArrayList<BannerEntity>();
		bannerPager.setOnTouchListener(new BannerTouchListener(this));
	}

	/**
	 * 添加一个Banner海报滚动指示器
	 * @param index 索引
	 */
	private void addBannerPoint(int index){
		
		// Each dot is pointSize square with pointSpacing on its left. Only the first dot is
		// disabled, which presumably lets point_style draw it as the current page.
		ImageView point = new ImageView(this);
		LinearLayout.LayoutParams layout 
			= new LinearLayout.LayoutParams(pointSize, pointSize);
		layout.setMargins(pointSpacing, 0, 0, 0);
		point.setLayoutParams(layout);
		point.setBackgroundResource(R.drawable.point_style);	//设置状态
		if(index == 0){	//第一个指示点禁用
			point.setEnabled(false);
		}
		bannerPointsContainer.addView(point);
	}
	
	public void bindBanners(){
		
		// Auto-scroll stops while the pages and dots are rebuilt, and it restarts at the end of
		// this method.
		bannerPager.stopAutoScroll();
		// The count is taken before the placeholders are added, so the dots and the offscreen
		// limit use the real number of banners.
		bannerCount = banners.size();
		bannerPointsContainer.removeAllViews();
		for(int index = 0; index < bannerCount; index++){
			addBannerPoint(index);
		}
		// The last banner is copied to the front and the first to the end, so a list A,B,C becomes
		// C,A,B,C,A. This lets the carousel wrap from either end.
		if(banners.size() > 0){
			//拷贝数据需要，前后数据占位
			BannerEntity headPoster = banners.get(0);
			BannerEntity tailPoster = banners.get(banners.size() - 1);
			banners.add(0, tailPoster);
			banners.add(banners.size(), headPoster);
		}
		// The pager receives the dot container and the real count (3 in the example), not the
		// padded size.
		bannerPager.setIndicatorPoints(bannerPointsContainer, bannerCount);
		//设置Banner海报翻页数据
		if(bannerAdapter != null){
			bannerAdapter.notifyDataSetChanged();
		} else {
			bannerAdapter = new BannerPagerAdapter(this, banners);
			bannerPager.setAdapter(bannerAdapter);
		}
		// Page 1 is the first real banner, because page 0 is the copy of the last one.
		bannerPager.setCurrentPage(1, false); //初始从第一张海报开始
		// With 3 banners the limit is 4, so all five padded pages except one stay loaded. The
		// limit is not set when there are no banners.
		if(bannerCount > 0){
			//设置缓存页数量
			bannerPager.setOffscreenPageLimit(bannerCount + 1);
		}
		bannerPager.startAutoScroll();
	}
	
	/**
	 * 初始化热卖车源
	 */
	private void initHotCars(){
		
		// The list starts empty, so bindHotCars always receives a non-null list.
		hotCars = new ArrayList<HotCarEntity>();
		((LinearLayout)findViewById(R.id.ll_main_hotcar))
			.setOnClickListener(new HotSellCarsClickListener(this));	
		hotCarGrid = (NestedGridView)findViewById(R.id.gridview_hotcar);		
		// The hot car and incoming car grids use different touch listeners, and both hold this
		// activity.
		hotCarGrid.setOnTouchListener(new LeftSwipeTouchListener(this));
		hotCarGrid.setOnItemClickListener(new HotCarClickListener(this));
	}
	
	/**
	 * 绑定热卖车源数据
	 */
	private void bindHotCars(){
		//根据屏幕尺寸，左右字间距各1/12空隙，设置图片大小，间距各1/24
		int itemWidth = screenWidth / 2 - screenWidth / 12;
		// Two columns per row, each screenWidth/2 minus screenWidth/12 wide, with screenWidth/24
		// on each side and a 3:2 image. On a 1080px screen: item 450, margins 45, height 300, so
		// 2×(450+45+45) = 1080.
		int leftMargin = screenWidth / 24,rightMargin = leftMargin;
		int itemHeight = (int)(itemWidth / 1.5);
		if(hotCarAdapter != null){
			hotCarAdapter.setItemLayout(itemWidth, itemHeight, leftMargin, rightMargin);
			hotCarAdapter.notifyDataSetChanged();
		} else {
			hotCarAdapter = new HotCarAdapter(this, hotCars, textSize);
			hotCarAdapter.setItemLayout(itemWidth, itemHeight, leftMargin, rightMargin);
			hotCarGrid.setAdapter(hotCarAdapter);
		}
	}
	
	/**
	 * 初始化入库车源
	 */
	private void initInletCars() {
		
		inletCars = new ArrayList<InletCarEntity>();
		((LinearLayout)findViewById(R.id.ll_main_inletcar))
			.setOnClickListener(new HotSellCarsMoreListener(this));
		inletCarGrid = (NestedGridView)findViewById(R.id.gridview_inletcar);
		inletCarGrid.setOnTouchListener(new SwipeTouchListener(this));
		inletCarGrid.setOnItemClickListener(new InletCarClickListener(this));
	}
	
	/**
	 * 绑定入库车源数据
	 */
	public void bindInletCars(){
		
		// This uses the same sizing as bindHotCars: on a 1080px screen each item is 450×300 with
		// 45px side margins.
		int itemWidth = screenWidth / 2 - screenWidth / 12;
		int leftMargin = screenWidth / 24,rightMargin = leftMargin;
		int itemHeight = (int)(itemWidth / 1.5);
		if(inletCarAdapter != null){
			inletCarAdapter.setItemLayout(itemWidth, itemHeight, leftMargin, rightMargin);
			inletCarAdapter.notifyDataSetChanged();
		} else {
			inletCarAdapter = new InletCarAdapter(this, inletCars, textSize);
			inletCarAdapter.setItemLayout(itemWidth, itemHeight, leftMargin, rightMargin);
			inletCarGrid.setAdapter(inletCarAdapter);
		}
	}
	
	/**
	 * 初始化可外销车源
	 */
	private void initOutletCars(){
		
		// The pager, its dot list and the dot container are all set up here; bindOutletCars and
		// PageChangeListener rely on these fields being non-null.
		outletCars = new ArrayList<OutletCarEntity>();
		outletPointViews = new LinkedList<ImageView>();
		outletPointsContainer = (LinearLayout)findViewById(R.id.ll_outletcar_points);
		outletCarPager = (WrapContentHeightViewPager) 
				findViewById(R.id.viewpager_outletcar);
        outletCarPager.setOnPageChangeListener(new PageChangeListener());
        // The first-page touch listener works together with setIsFirstPositionFlag, which
        // PageChangeListener and bindOutletCars update.
        outletCarPager.setOnTouchListener(new FirstPositionTouchListener(this));
	}

	/**
	 * 设置外销车源指示器数量
	 */
	private void refreshOutletPoints(){
		
		// All the dots share one LayoutParams instance, and the old dots are removed before new
		// ones are added, so the dot list and the container stay in step with outletPageCount.
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(pointSize, pointSize);
		layout.setMargins(pointSpacing, 0, 0, 0);
		outletPointViews.clear();
		outletPointsContainer.removeAllViews();
		for(int index = 0; index < outletPageCount; index++){
			ImageView pointImage = new ImageView(this);
			if(index == 0){
				pointImage.setBackgroundResource(R.drawable.pointtrue);
			} else {
				pointImage.setBackgroundResource(R.drawable.pointfalse);
			}
			pointImage.setLayoutParams(layout);
			outletPointViews.add(pointImage);
			outletPointsContainer.addView(pointImage);
		}
		// One page or none hides the dots with INVISIBLE, which keeps their space in the layout.
		if(outletPageCount > 1){
			outletPointsContainer.setVisibility(View.VISIBLE);
		} else {
			outletPointsContainer.setVisibility(View.INVISIBLE);
		}
	}
	
	public void bindOutletCars(){
		
		// The page count and dots must be updated before the adapter is given the new count.
		updateOutletPageCount();
		// The sizes scale with the 1080px design width. On a 1080px screen the image is 45×45 and
		// the left margin is 22. The right margin is (1080−45−45−22−22)/3 = 315, and the middle
		// margin is 157.
		int imageWidth = screenWidth * 45 / 1080, imageHeight = screenWidth * 45 / 1080;
		int imageLeftMargin = screenWidth * 22 / 1080;
		int imageRightMargin = (screenWidth - imageWidth - imageHeight - 
				imageLeftMargin - imageLeftMargin) / 3;
		int middleLeftMargin = imageRightMargin / 2;
		if(outletCarAdapter != null){
			outletCarAdapter.setItemLayout(imageLeftMargin, imageRightMargin,
				middleLeftMargin, imageWidth, imageHeight);
			outletCarAdapter.setCount(outletPageCount);
			outletCarAdapter.notifyDataSetChanged();
		} else {
			outletCarAdapter = new OutletCarViewPagerAdapter(outletPageCount, 
					outletPageSize, outletCars, this);
			outletCarAdapter.setItemLayout(imageLeftMargin, imageRightMargin,
					middleLeftMargin, imageWidth, imageHeight);
			outletCarPager.setAdapter(outletCarAdapter);
		}
		// Each rebind returns to the first page, so the first-page flag set below is correct.
		outletCarPager.setCurrentItem(0);
		//设置缓存页数量
        if(outletPageCount > 1){
        	// All pages other than the current one stay loaded; with 3 pages the limit is 2.
        	outletCarPager.setOffscreenPageLimit(outletPageCount - 1);
        }
        slidingMenu.setIsFirstPositionFlag(true);
	}
	
	//可外销车源页面数量
	private void updateOutletPageCount() {
		// Pages are rounded up, so 13 cars at 6 per page give ceil(13/6) = 3 pages, and 0 cars
		// give 0 pages.
		outletPageCount = (int)Math.ceil((double)outletCars.size() / 
				outletPageSize);
		refreshOutletPoints();
	}
	/**
	 * 可外销车源页面滚动监听
	 *
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener{
		/**
		 * 重置各指示器状态
		 */
		@Override
		public void onPageSelected(int position) {	
			
			// The sliding menu is told whether the outlet pager is on its first page. This is set
			// to true again after each rebind in bindOutletCars.
			if(position == 0)//第一页时通知滑动菜单
				slidingMenu.setIsFirstPositionFlag(true);
			else
				slidingMenu.setIsFirstPositionFlag(false);
			// Every dot is reset to the unselected image, and then only the selected page's dot is
			// highlighted. The loop uses outletPageCount, which matches the size of
			// outletPointViews.
			for(int i = 0; i<outletPageCount; i++){
				outletPointViews.get(i).setBackgroundResource(R.drawable.pointfalse);
			}
			
			if(outletPointViews.get(position) != null)
				outletPointViews.get(position).setBackgroundResource(R.drawable.pointtrue);
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		@Override
		public void onPageScrollStateChanged(int state) {}
	}
	
	/**
	 * Holds the time of the last back press that showed the exit toast; 0 means no press yet.
	 */
	private long lastBackPressTime = 0;
	@Override	//处理按下返回键，滑动菜单打开时关闭滑动菜单，关闭时两次返回退出应用
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_DOWN counts, so one back press counts once and not again on release.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){

			// When the menu is open, back only closes it and does not count toward exiting.
			if(slidingMenu.isMenuShowing()){
				slidingMenu.showContent(true);
			}else{
				// A press more than 2000ms after the recorded one shows the toast and restarts the
				// window; a second press within 2000ms exits.
				if(System.currentTimeMillis() - lastBackPressTime > 2000){	//按下两次后退按钮
					ToastUtil.show(this.getApplicationContext(), getString(R.string.two_back), Toast.LENGTH_LONG);
					lastBackPressTime = System.currentTimeMillis();
				} else{
					// After finish, killProcess ends the whole app process and not just this
					// screen.
					finish();
					android.os.Process.killProcess(android.os.Process.myPid());  
				}
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Retries the status bar lookup on each touch-down while the height is still 0 or less,
		// for example when the window had no frame yet during refreshAllViews.
		if(ev.getAction() == MotionEvent.ACTION_DOWN && statusBarHeight <= 0){
			try{	//获取当前应用窗体顶部坐标
			Rect rect = new Rect();
			Window window = this.getWindow();
			View decorView = window.getDecorView();
			decorView.getWindowVisibleDisplayFrame(rect);
			statusBarHeight = rect.top;
				
			} catch(Exception e){	//获取状态栏高度
				try{
					final String dimensionClassName = "android";
		          	final String dimenName = "status_bar_height";
		          	Resources resources = getResources();
			        int resourceId = resources.getIdentifier(dimenName, "dimen",dimensionClassName);
			        if (resourceId > 0) {
			        	statusBarHeight = resources.getDimensionPixelSize(resourceId);
			        }
				}catch(Exception ex){}
			}
			// The menu is checked for null because touches can arrive before initSlidingMenu has
			// run.
			if(slidingMenu != null)
				slidingMenu.setMallMainBarHeight(statusBarHeight);
		}
		return super.dispatchTouchEvent(ev);
	}
}
