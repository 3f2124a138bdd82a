/*
 * Shows the signed-in user's tracked orders as swipeable cards in a ViewPager, fetching them from
 * the server ten at a time. loadOrders builds a request keyed by the last loaded order id and
 * hands the reply to OrderListCallback. That callback fills orderList, sets totalCount and the
 * empty or error views, then calls back into refreshAdapter and updateIndicator. Scroll and
 * selection callbacks fetch further pages near or at the end of the list, and pick a page
 * transformer from the drag direction. A payment-success event patches the visible card in place
 * and marks the pager to be redrawn on the next resume.
 */
package com.velbetix.app.android.activity.cartracking;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.activity.mallmain.MallMainActivity;
import com.velbetix.app.android.activity.sellcars.CarSourceDetailActivity;
import com.velbetix.app.android.activity.sellcars.OrderPayActivity;
import com.velbetix.app.android.bll.adapter.CarTrackingViewPagerAdapter;
import com.velbetix.app.android.bll.adapter.OrderListAdapter;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqOrderFollowEntity;
import com.velbetix.app.android.bll.net.model.response.entity.OrderDetailEntity;
import com.velbetix.app.android.bll.net.model.response.entity.OrderFollowEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.LoadingHelper;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.tool.ToastUtil;
import com.velbetix.app.android.view.LoadingDialog;
import com.velbetix.app.android.view.effect.BackgroundToForegroundTransformer;
import com.velbetix.app.android.view.effect.ForegroundToBackgroundTransformer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as its own click listener for the title buttons and the error helper, and as the pay
 * listener passed to the pager adapter.
 */
public class CarTrackingActivity extends BaseActivity implements View.OnClickListener,OrderListAdapter.OnPayClickListener {

	private ViewPager viewPager;
	private TextView indicatorView;
	private final static int cachedPageLimit = 7;
	private CarTrackingViewPagerAdapter pagerAdapter;

	private final static int PAGE_SIZE = 10;

	private TextView titleView;
	private TextView rightButton;
	private ImageView leftButton;
	LoadingDialog loadingOverlay;
	
	/**
	 * Server-reported order count, set only by a first-page reply; compared with orderList.size()
	 * to decide whether more pages remain.
	 */
	int totalCount;
	/**
	 * OrderListCallback writes this list directly, clearing it on reloads and appending on page
	 * loads; the adapter receives it when first created.
	 */
	List<OrderFollowEntity> orderList = new ArrayList<OrderFollowEntity>();

	/**
	 * Static, so the last scroll state and its starting card are shared by every instance;
	 * onPageScrolled reads both to tell drag direction.
	 */
	private static int pageScrollState;
	private static int pageAtScrollStart = 0;
	/**
	 * False while dragging, true once settling or idle, so the last-page check runs only when idle
	 * follows a drag with no settle between, as when the user pulls past the final card.
	 */
	boolean isPageBusy;
	private boolean ignorePageState = false;
	private int currentPosition = 0;

	LoadingHelper networkErrorView;
	LoadingHelper emptyStateView;
	private NetworkTask requestTask;
	/**
	 * Read from the launching intent; when true, back uses default handling and the right button
	 * only finishes instead of opening the mall.
	 */
	private boolean finishOnBack=false;
	boolean hasOrderData=false;
	/**
	 * Set by the payment-success event; onResume redraws the pager once and clears it.
	 */
	private boolean needsRefresh=false;
	private long lastBackPressTime=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the unregister in onDestroy, so the tagged subscriber receives payment
		// results only while this activity exists.
		EventBus.getDefault().register(this);
		finishOnBack=getIntent().getBooleanExtra(AppConstants.isJumpKey, false);
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getString(R.string.text_tv_cartracking_title));

		rightButton = (TextView) findViewById(R.id.tv_right);
		rightButton.setText(getString(R.string.text_tv_cartracking_tomall));
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);

		leftButton = (ImageView) findViewById(R.id.iv_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(R.drawable.cartracking_update);
		leftButton.setOnClickListener(this);

		indicatorView = (TextView) findViewById(R.id.tv_cartracking_indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager_cartracking);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setPageMargin(30);
		PageChangeListener pageChangeListener = new PageChangeListener();
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Only the error helper gets this activity as its listener; the empty-state helper gets
		// none.
		networkErrorView=new LoadingHelper(this, null, this);
		emptyStateView=new LoadingHelper(this, null, null);
		loadingOverlay = new LoadingDialog(this);
		// The overlay covers the full content so loadOrders can show it and the callback can
		// dismiss it.
		this.addContentView(loadingOverlay.createView(""),
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		// Not appending and first page, so the callback clears the list, stores the total and
		// resets the indicator.
		loadOrders(false, true);
		openSourceDetail();
	}

	public void openSourceDetail(){
		// When the intent carries a car id string, the car source detail opens at once; the string
		// must parse as an int or parseInt throws NumberFormatException.
		String carId=getIntent().getStringExtra(AppConstants.htmlCardIdKey);
		if(!TextUtils.isEmpty(carId)){
			Intent intent = new Intent(
					CarTrackingActivity.this, CarSourceDetailActivity.class);
			intent.putExtra(AppConstants.carIdKey,  Integer.parseInt(carId));
			startActivity(intent);
		}
	}

	/**
	 * 刷新数据
	 */
	final void refreshAdapter() {
		// The first call creates and attaches the adapter, later calls only notify it; nulling
		// pagerAdapter, as the refresh button does, forces a new adapter on the next call.
		if(pagerAdapter!=null){
			pagerAdapter.notifyDataSetChanged();
		}else{
			pagerAdapter = new CarTrackingViewPagerAdapter(this, orderList,this);
			viewPager.setAdapter(pagerAdapter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(needsRefresh){
			refreshOnResume();
			needsRefresh=false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_cartracking;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Refresh drops the adapter so refreshAdapter builds a new one, hides both helper views
		// and reloads page one with the overlay.
		case R.id.iv_left:
			pagerAdapter=null;
			emptyStateView.hide();
			networkErrorView.hide();
			loadOrders(false, true);
			break;
		case R.id.tv_right:
			if(finishOnBack){
				finish();
			}else{
				Intent intent = new Intent(this, MallMainActivity.class);
				startActivity(intent);
				finish();

			}
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		// Retry passes more=true, so loadOrders skips its own overlay, hence the explicit show;
		// with an empty list the request id falls back to -1, as on a first load.
		case R.id.no_networklly:
			emptyStateView.hide();
			networkErrorView.hide();
			loadingOverlay.show();
			loadOrders(true, true);
			break;
		default:
			break;
		}

	}

	/**
	 * 改变指标器数字
	 */
	final void updateIndicator(int position) {
		// One-based position over the total: position 2 with 25 orders reads "3/25".
		currentPosition = position;
		int index = currentPosition + 1;
		indicatorView.setText(index + "/" + totalCount);
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			switch (state) {
			// This branch needs an adapter set and a request already started, or it throws.
			case ViewPager.SCROLL_STATE_IDLE:
				// 停在最后一页且数据未加载完时，提示并加载更多
				if (viewPager.getCurrentItem() == viewPager.getAdapter()
						.getCount() - 1 && !isPageBusy) {
					if (orderList.size()!=totalCount) {
						ToastUtil.show(CarTrackingActivity.this,
								getString(R.string.text_toast_cartracking_waitloading),
								Toast.LENGTH_LONG);
					}
					if (orderList.size() < totalCount
							&& requestTask.getStatus() == AsyncTask.Status.FINISHED) {
						loadOrders(true, false);
					}

				}
				isPageBusy = true;
				break;
			case ViewPager.SCROLL_STATE_DRAGGING:// 手势滑动中
				isPageBusy = false;
				break;
			case ViewPager.SCROLL_STATE_SETTLING:// 界面切换中
				isPageBusy = true;
				break;
			}

			// Keeps the state and starting card for onPageScrolled, which compares them with the
			// pager's left-hand page.
			if (!ignorePageState) {
				pageScrollState = state;
				pageAtScrollStart = currentPosition;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			// 拖动时按滑动方向选择翻页动画
			if (positionOffsetPixels != 0
					&& CarTrackingActivity.pageScrollState == ViewPager.SCROLL_STATE_DRAGGING) {
				if (CarTrackingActivity.pageAtScrollStart == position) {
					viewPager.setPageTransformer(true,
							new ForegroundToBackgroundTransformer());
				} else {
					viewPager.setPageTransformer(true,
							new BackgroundToForegroundTransformer());
				}
			}

		}

		@Override
		public void onPageSelected(int position) {
			updateIndicator(position);
			// Prefetches when exactly 4 cards remain after the selected one: with 10 loaded,
			// selecting index 6 loads the next page, unless that page is still on its way.
			if (orderList.size() - position == 4
					&& orderList.size() < totalCount
					&& requestTask.getStatus() == AsyncTask.Status.FINISHED) {
				loadOrders(true, false);
			}

		}
	}

	private void disableLeftButton() {
		leftButton.setEnabled(false);
	}

	final void enableLeftButton() {
		leftButton.setEnabled(true);
	}

	private void loadOrders(boolean more, boolean first) {
		// The button stays disabled until the callback re-enables it on success or error, so
		// refresh cannot start a second request mid-flight.
		disableLeftButton();
		ReqOrderFollowEntity orderFollowEntity = new ReqOrderFollowEntity();
		// User id from preferences, 0 when none is stored.
		orderFollowEntity.setUserId(PreferenceUtil.getInt(this,
				AppConstants.useridKey, 0));
		// Pages work by cursor: appending sends the last loaded order's id, or -1 if none, while a
		// reload sends -1; only reloads show the overlay here.
		if (more) {
			orderFollowEntity
					.setId(orderList.size() != 0 ? orderList.get(
							orderList.size() - 1).getOrderId() : -1);
		} else {
			loadingOverlay.show();
			orderFollowEntity.setId(-1);
		}
		orderFollowEntity.setPageSize(PAGE_SIZE);
		// The task is kept so the paging checks can test whether it has finished and onDestroy can
		// cancel it.
		requestTask = RequestManager.getInstance().requestParallel(this,
				AppConstants.orderListUrl, orderFollowEntity,
				new OrderListCallback(this,more,first));
	}

	@Override
	protected void onDestroy() {
		if (requestTask!=null) {
			requestTask.cancel(true);
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onPayClick(int position) {
		Intent intent = new Intent(this, OrderPayActivity.class);
		// The card position indexes orderList directly, so it must match the adapter's card order.
		intent.putExtra(OrderPayActivity.EXTRA_ORDER_ID, orderList.get(position).getOrderId());
		intent.putExtra(OrderPayActivity.EXTRA_PAY_AMOUNT, orderList.get(position).getPayAmount());
		intent.putExtra(OrderPayActivity.EXTRA_FROM_ORDER_DETAIL, false);
		startActivity(intent);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Unless finishOnBack is set, back needs two presses within 2000 ms: the first toasts
			// and stamps the time, a second inside the window finishes; both presses are consumed.
			if(!finishOnBack){
				if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
					ToastUtil.show(getApplicationContext(),
							getString(R.string.two_back), Toast.LENGTH_LONG);
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
				}
				return true;
			}else{
				return super.dispatchKeyEvent(event);
			}
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
	/**
	 * Copies the paid order's details into the card shown now, only when its order id matches;
	 * other cards stay unchanged, and the redraw waits for onResume through needsRefresh.
	 */
	@Subscriber(tag = "PaySuccToRefreshCarTracking") 
	private void updateDataForPaySucc(OrderDetailEntity info){
		needsRefresh=true;
		int position=viewPager.getCurrentItem();
		if (orderList.get(position).getOrderId()==info.getOrderId()) {
			orderList.get(position).setOrderId(info.getOrderId());
			orderList.get(position).setBrandId(info.getBrandId());
			orderList.get(position).setBrandName(info.getBrandName());
			orderList.get(position).setModelId(info.getModelId());
			orderList.get(position).setModelName(info.getModelName());
			orderList.get(position).setModelImgUrl(info.getModelImgUrl());
			orderList.get(position).setStyleId(info.getStyleId());
			orderList.get(position).setStyleName(info.getStyleName());
			orderList.get(position).setPayAmount(info.getPayAmount());
			orderList.get(position).setOrderStatus(info.getOrderStatus());
			orderList.get(position).setOrderLogs(info.getOrderLogs());
			orderList.get(position).setColorName(info.getColorName());
		}
	}

	private void refreshOnResume() {
		refreshAdapter();
	}

}
