/*
 * Shows one car source's detail on a drawer screen. initViews finds the DrawerLayout and its panel
 * first. initFragments then builds the area-list and detail fragments around those views, gives
 * the detail fragment the model and car ids from the intent, and adds both in one transaction.
 * EventBus tags drive the screen: all_close and show_cancel_view finish it, and the three network
 * tags show or hide noNetView. Tapping the error view retries through detailFragment.loadStyles,
 * and back either closes the open drawer or finishes. The registration in onCreate is paired with
 * unregistering in onDestroy.
 */
package com.velbetix.app.android.activity.sellcars;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.activity.fragment.carsdetail.CarSourceDetailFragment;
import com.velbetix.app.android.activity.fragment.carsdetail.CarsAreaListFragment;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.LoadingHelper;
import com.velbetix.app.android.tool.ToastUtil;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 车源列表中车源详情界面，滑动菜单
 */

public class CarSourceDetailActivity extends BaseActivity implements View.OnClickListener {

	// 车源详情碎片
	private CarSourceDetailFragment detailFragment;

	// 城市列表碎片
	private CarsAreaListFragment areaListFragment;

	private FragmentManager fragmentManager;

	private FragmentTransaction transaction;

	// 侧边栏
	public DrawerLayout drawerLayout;

	private LinearLayout contentLayout;

	private LoadingHelper noNetView;

	private int modelId;

	private int carId;

	private boolean pendingLoad = false;

	private boolean initialized = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_carsourcedetail;
	}

	@Override
	protected void onRestart() {
		// Each time the stopped screen comes back, the detail fragment's placeOrder runs before
		// super.onRestart.
		if (detailFragment != null) {
			detailFragment.placeOrder();
		}
		super.onRestart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragments take their views in their constructors and can't be rebuilt from saved
		// state, so a recreated screen starts afresh from its intent.
		super.onCreate(null);

		// initViews must run first because the fragment constructors in initFragments receive
		// drawerLayout and contentLayout, which would still be null otherwise.
		initViews();
		EventBus.getDefault().register(this);
		initFragments();
	}
	/**
	 * 创建两个fragment
	 */
	private void initFragments() {
		pendingLoad = true;
		noNetView = new LoadingHelper(this, null,this);
		// 获取屏幕宽度
		int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth();

		// Both fragments take the drawer and its panel in their constructors. The detail fragment
		// also gets the area-list fragment and the screen width in pixels, so the list fragment
		// has to be built first.
		areaListFragment = new CarsAreaListFragment(this,
				drawerLayout, contentLayout);
		detailFragment = new CarSourceDetailFragment(this,
				drawerLayout, contentLayout, areaListFragment, width);

		// 获取连接跳转参数
		Intent intent = getIntent();
		// A missing extra gives 0 for either id, and that 0 is what goes into the fragment
		// arguments.
		modelId = intent.getIntExtra(AppConstants.modelIdKey, 0);
		carId = intent.getIntExtra(AppConstants.carIdKey, 0);
		// 将数据传给carDetailFragment
		Bundle arguments = new Bundle();
		arguments.putInt(AppConstants.modelIdKey, modelId);
		arguments.putInt(AppConstants.carIdKey, carId);
		detailFragment.setArguments(arguments);

		fragmentManager = getSupportFragmentManager();
		transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.rl_carsourcedetail, detailFragment,
				"carDetailFragment");
		transaction.add(R.id.ll_carsourcedetail, areaListFragment,
				"carsAreaListFragment");

		// Both fragments are added in a single transaction, so they appear together. commit
		// schedules the change rather than applying it at once.
		transaction.commit();
	}

	private void initViews() {

		drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
		// contentLayout is ll_carsourcedetail, the drawer panel that also hosts the area-list
		// fragment, so isDrawerOpen(contentLayout) asks whether that list is showing.
		contentLayout = (LinearLayout) findViewById(R.id.ll_carsourcedetail);

		// 设置滑动模式
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		contentLayout.setOnTouchListener(new CarSourceDetailTouchBlocker(this));
	}

	/**
	 * 收到关闭事件，关闭
	 * 
	 */
	@Subscriber(tag = "all_close")
	private void closeAct(String result) {
		finish();
	}

	/**
	 * 没有找到车源时，关闭当前界面
	 */
	@Subscriber(tag = "show_cancel_view")
	private void showCancelView(String result) {
		// The toast uses the application context, so it stays valid once finish() ends this
		// activity.
		ToastUtil.show(getApplicationContext(), "\u6ca1\u6709\u627e\u5230\u8be5\u8f66\u6e90",
				Toast.LENGTH_SHORT);
		finish();
	}

	// 请求超时，初始化不成功
	@Subscriber(tag = "net_time_out")
	private void netTimeOut(String result) {
		// All three network subscribers null-check noNetView because it is only assigned in
		// initFragments, after the bus registration.
		if (noNetView != null) {
			noNetView.showError();
		}
	}

	// 请求时没网，初始化不成功
	@Subscriber(tag = "show_nonet_view")
	private void showNoNetView(String result) {
		if (noNetView != null) {
			noNetView.showError();
		}
	}

	// 有网时隐藏无网络提示
	@Subscriber(tag = "hide_nonet_view")
	private void hideNoNetView(String result) {
		if (noNetView != null) {
			noNetView.hide();
		}
	}

	// 点击无网络提示时重新加载
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_networklly:
			// A retry reloads only when the network is up. Otherwise only the toast shows and the
			// error view stays as it was.
			if (DensityUtil.isNetworkAvailable(this)) {
				detailFragment.loadStyles();
			} else {
				ToastUtil.show(getApplicationContext(), "\u7f51\u7edc\u672a\u8fde\u63a5",
						Toast.LENGTH_SHORT);
			}
		default:
			break;
		}
	}

	// 用于监听Back按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Only the down event of back is handled here; every other key, and the back release, goes
		// to the base class in the else branch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) { // 按下Back键
			// With the drawer open, back either closes the drawer or finishes, depending on
			// AppConstants.styleChosen.
			if (drawerLayout.isDrawerOpen(contentLayout)) { // 如果滑动菜单已显示
				if (AppConstants.styleChosen) {
					// 关闭滑动菜单
					drawerLayout.closeDrawers();
				} else {
					// 结束当前Activity
					finish();
				}
				result = true;
			} else { // 如果滑动菜单未显示
				finish();
			}
		} else { // 按下的是其他键，将事件往下分发
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		// Unregistering pairs with the registration in onCreate, so the bus no longer delivers
		// tags to a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
