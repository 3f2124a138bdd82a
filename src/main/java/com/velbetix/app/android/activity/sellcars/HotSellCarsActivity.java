/*
 * Shows a paged grid of either hot-selling or newly stocked car models, chosen by the string extra
 * under hotCarOrInletCarKey. onCreate finds the views, attaches pull-to-refresh and item listeners
 * from same-package classes, then maps the extra to modelType and sets the title. Loading starts
 * with a header refresh when the network is up; otherwise the no-network view shows. requestCars
 * sends one page request built from modelType, pageIndex and pageSize. loadListData binds or
 * refreshes the adapter and ends both refresh indicators. cars, pageIndex, hasMore and
 * isRefreshing are package-private, so those helper classes can reach them.
 */
package com.velbetix.app.android.activity.sellcars;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.bll.adapter.CarsListAdapter;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqModelListEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsInfoEntitiy;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.LoadingHelper;
import com.velbetix.app.android.view.listview.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HotSellCarsActivity extends BaseActivity implements
		View.OnClickListener {

	// 当前页面的车型类别（热销或入库）
	private String type;

	// 1：热销车型 2：入库车型
	private int modelType;

	// 热销车型列表
	PullToRefreshView refreshView;

	private GridView gridView;

	private CarsListAdapter adapter;

	LoadingHelper noNetView;

	LoadingHelper loadingView;

	private TextView titleView;

	// 热销,入库公共请求类
	private NetworkTask request;

	// 记录页码初始值
	int pageIndex = 0;

	// 分页，每页请求数目
	private int pageSize = 10;

	// 车型列表
	List<CarsInfoEntitiy> cars = new ArrayList<>();
	
	private int screenWidth;
	
	boolean isRefreshing;

	// 判断是否有更多车
	boolean hasMore = true;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_hotsellcars;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		setListeners();
		initData();
	}

	private void initViews() {
		EventBus.getDefault().register(this);
		
		type = getIntent().getStringExtra(AppConstants.hotCarOrInletCarKey);
		
		screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();

		titleView = (TextView) findViewById(R.id.tv_title);
		ImageView leftImg = (ImageView) findViewById(R.id.iv_left);

		refreshView = (PullToRefreshView) findViewById(R.id.pull_lv_hotsellcars);
		gridView = (GridView) findViewById(R.id.lv_hotsellcars);
		leftImg.setVisibility(View.VISIBLE);
		leftImg.setImageResource(R.drawable.public_arrowleft);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// 左上角按钮，关闭当前页面
		leftImg.setOnClickListener(this);
	}

	private void initData() {
		// An extra matching neither key leaves modelType at 0 and the title unset, and requestCars
		// then sends 0 as the model type.
		if(type.equals(AppConstants.hotCarExtraKey)){
			modelType=1;
			titleView.setText(getString(R.string.text_hotcar_mallmain_title));
		}else if(type.equals(AppConstants.inletCarExtraKey)){
			modelType=2;
			titleView.setText(getString(R.string.text_inletcar_mallmain_title));
		}
		noNetView = new LoadingHelper(this, null, this);
		loadingView = new LoadingHelper(this, null, this);
		// 有网络时开始刷新，否则显示无网络提示
		if (DensityUtil.isNetworkAvailable(this)) {
			// setListeners runs before initData in onCreate, so the header listener is already
			// attached when this refresh starts.
			refreshView.startHeaderRefresh();
		} else {
			noNetView.showError();
		}
	}

	private void setListeners() {
		// 下拉刷新与上提刷新
		refreshView.setOnHeaderRefreshListener(new HotSellCarsRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new HotSellCarsLoadMoreListener(this));
		// item点击事件
		gridView.setOnItemClickListener(new HotSellCarsItemClickListener(this));
	}

	// 分页请求车型列表
	final void requestCars() {
		// pageIndex is read as it stands at call time. This class never changes it, so
		// same-package code must set it before calling. pageSize stays 10.
		ReqModelListEntity reqModelListEntity = new ReqModelListEntity();
		reqModelListEntity.setModeltype(modelType);
		reqModelListEntity.setPageindex(pageIndex);
		reqModelListEntity.setPagesize(pageSize);
		// Only the latest request is kept here, so onDestroy can cancel only that one; an earlier
		// request still in flight is no longer referenced.
		request = RequestManager.getInstance().requestParallel(this,
				AppConstants.getModelListUrl, reqModelListEntity,
				new HotSellCarsResponseListener(this));
	}

	void loadListData(List<CarsInfoEntitiy> entities) {
		// The adapter is built once from the first list passed in. Later calls ignore their
		// argument and only notify, so new rows appear only if they are in the data the adapter
		// already holds.
		if (adapter == null) {
			adapter = new CarsListAdapter(this, entities, screenWidth);
			gridView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

		// Both indicators are ended no matter which gesture started the load.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_networklly:
			// 点击无网络提示后重新刷新
			refreshView.startHeaderRefresh();
			break;
		case R.id.iv_left:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 收到关闭事件，关闭
	 * 
	 */
	@Subscriber(tag = "all_close")
	private void closeAct(String result) {
		finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// request is null until the first requestCars call, hence the check. cancel(true) targets
		// only the most recent request.
		if (request != null) {
			request.cancel(true);
		}
		super.onDestroy();
	}

}
