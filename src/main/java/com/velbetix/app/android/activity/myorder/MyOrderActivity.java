/*
 * Lists the user's orders in pages of ten, with pull-to-refresh, a pay button on each row, and
 * item clicks handled by separate listener classes. A user who is not logged in is sent to
 * StoreLoginActivity, and the login is checked again when this screen resumes. The orders list
 * backs OrderListAdapter; showOrders builds the adapter once and later only notifies it. "PaySucc"
 * and "CancelSucc" events only set needsReload, and the reload runs on the next onResume.
 */
package com.velbetix.app.android.activity.myorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.activity.sellcars.OrderPayActivity;
import com.velbetix.app.android.bll.adapter.OrderListAdapter;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqOrderListEntity;
import com.velbetix.app.android.bll.net.model.response.entity.OrderListEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.LoadingHelper;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.view.LoadingDialog;
import com.velbetix.app.android.view.listview.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener, OrderListAdapter.OnPayClickListener {
	/**
	 * Extra key for the order id; GeneratedOrderDetailActivity reads it with a default of -1.
	 */
	public static final String orderIdExtraKey = "orderid_data";

	// return
	private ImageView backButton;
	private TextView titleText;

	// data
	private ListView orderListView; // 订单列表
	private OrderListAdapter orderAdapter; // 订单数据源
	PullToRefreshView refreshView;// 自定义上下拉刷新视图
	LoadingDialog loadingView;
	LoadingHelper networkErrorView, // 网络提醒（断网、网络异常等）
			emptyStateView;// 空状态提醒
	private NetworkTask orderListRequest;
	/**
	 * The same list instance is given to the adapter, so changes appear after notifyDataSetChanged
	 * without a new adapter.
	 */
	List<OrderListEntity> orders = new ArrayList<>();

	/**
	 * Set by MyOrderListCallback once a page has returned orders.
	 */
	boolean hasLoadedOrders = false;
	private boolean needsReload = false;
	/**
	 * The first resume comes straight after onCreate, which has already started either login or a
	 * refresh, so the login check is left to later resumes.
	 */
	private boolean isFirstResume = true;
	/**
	 * Set only when onCreate found no login, so the check after coming back runs once.
	 */
	private boolean needsLoginCheck = false;

	PullToRefreshView.OnLoadMoreListener loadMoreListener = new LoadMoreListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myorder;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		initViews();
		if (!DensityUtil.isLoggedIn(this)) {
			needsLoginCheck = true;
			startActivity(new Intent(this, StoreLoginActivity.class));
		} else {
			refreshView.startHeaderRefresh();
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		if (needsReload) {
			// The reload after pay or cancel starts from the first page (isLoadMore false), with
			// the loading dialog over the list.
			loadingView.show();
			loadOrders(false);
			needsReload = false;
		}
		if (isFirstResume) {
			isFirstResume = false;
		} else {
			// Example: not logged in at create and the user backs out of login, so the second
			// resume still finds no login and finishes; after a successful login it starts a
			// header refresh instead.
			if (needsLoginCheck) {
				needsLoginCheck = false;
				if (!DensityUtil.isLoggedIn(this)) {
					finish();
				} else {
					refreshView.startHeaderRefresh();
				}
			}
		}

	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(getString(R.string.text_myorder_title));
		backButton = (ImageView) findViewById(R.id.iv_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.drawable.public_arrowleft);
		backButton.setOnClickListener(this);

		refreshView = (PullToRefreshView) findViewById(R.id.pull_lv_myorders);
		orderListView = (ListView) findViewById(R.id.lv_myorders);
		orderListView.setOnItemClickListener(new MyOrderItemClickListener(this));
		networkErrorView = new LoadingHelper(this, null, this);
		emptyStateView = new LoadingHelper(this, null, null);
		refreshView.setOnHeaderRefreshListener(new MyOrderHeaderRefreshListener(this));
		refreshView.setOnFooterRefreshListener(new MyOrderFooterRefreshListener(this));
		// 网络弹出框
		loadingView = new LoadingDialog(this);
		addContentView(loadingView.createView(""), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_networklly:
			emptyStateView.hide();
			networkErrorView.hide();
			// Retry hides both tips, then reloads through a header refresh.
			refreshView.startHeaderRefresh();
			break;
		case R.id.iv_left:
			finish();
			break;
		}
	}

	void loadOrders(boolean isLoadMore) {
		ReqOrderListEntity reqOrderListEntity = new ReqOrderListEntity();
		reqOrderListEntity.setUserId(PreferenceUtil.getInt(this, AppConstants.useridKey, 0));
		reqOrderListEntity.setPageSize(10);
		if (isLoadMore) {
			// Cursor paging: load-more sends the id of the last order held, so after a list ending
			// with id 1234 the request carries 1234; a fresh load, or load-more on an empty list,
			// sends -1.
			reqOrderListEntity.setId(orders.size() == 0 ? -1 : orders.get(orders.size() - 1).getOrderId());
		} else {
			reqOrderListEntity.setId(-1);
		}
		// The callback is told whether this was a load-more, and the field keeps the latest
		// request for onDestroy.
		orderListRequest = RequestManager.getInstance().requestParallel(this, AppConstants.orderListUrl,
				reqOrderListEntity, new MyOrderListCallback(this, isLoadMore));
	}

	/**
	 * 根据订单构造UI视图
	 */
	final void showOrders() {
		refreshView.setVisibility(View.VISIBLE);
		// 适配器数据源更新
		if (orderAdapter != null) {
			orderAdapter.notifyDataSetChanged();
		} else {
			orderAdapter = new OrderListAdapter(this, orders, this);
			orderListView.setAdapter(orderAdapter);
		}
	}

	@Override
	protected void onDestroy() {
		if (orderListRequest != null) {
			orderListRequest.cancel(true);
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onPayClick(int position) {
		Intent intent = new Intent(this, OrderPayActivity.class);
		// position indexes the same orders list the adapter shows; the payment screen gets that
		// row's id and amount.
		intent.putExtra(OrderPayActivity.EXTRA_ORDER_ID, orders.get(position).getOrderId());
		intent.putExtra(OrderPayActivity.EXTRA_PAY_AMOUNT, orders.get(position).getPayAmount());
		intent.putExtra(OrderPayActivity.EXTRA_FROM_ORDER_DETAIL, false);// 判断是否从订单详情进入支付界面
		startActivity(intent);
	}

	// 通知更新支付成功
	@Subscriber(tag = "PaySucc")
	private void updateViewForPaySucc(String t) {
		needsReload = true;
	}

	// 通知更新取消订单
	@Subscriber(tag = "CancelSucc")
	private void updateViewForCancelSucc(String t) {
		needsReload = true;
	}
}
