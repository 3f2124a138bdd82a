/*
 * Shows the signed-in user's messages in a pull-to-refresh list and lets the user delete them. The
 * activity holds the shared state, the messages list, views and flags, that the package's listener
 * and callback classes read and change: header and footer pulls call loadMessages, the confirm
 * dialog calls deleteMessages, and the network callbacks fill or clear messages and then call
 * refreshList. If no login is recorded, it opens the login screen first and, on the next resume,
 * either loads the first page or finishes. On destroy it cancels its latest load and delete
 * requests and, when opened from a push, broadcasts the message-center action.
 */
package com.velbetix.app.android.activity.msgcenter;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.activity.myaccount.StoreLoginActivity;
import com.velbetix.app.android.bll.adapter.OrderMessageAdapter;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.request.ReqDeleteMessageEntity;
import com.velbetix.app.android.bll.net.model.request.ReqOrderMessageEntity;
import com.velbetix.app.android.bll.net.model.response.entity.OrderMessageEntity;
import com.velbetix.app.android.broadcast.ComeToForegroundReceiver;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.LoadingHelper;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.view.ConfirmDialog;
import com.velbetix.app.android.view.LoadingDialog;
import com.velbetix.app.android.view.listview.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class MsgCenterActivity extends BaseActivity implements View.OnClickListener{
	// views
	private ImageView backButton;
	private TextView titleView;
	private ImageView deleteButton;
	LoadingHelper emptyView;
	/** 消息类别列表 */
	private ListView messageListView;
	LoadingHelper networkErrorView;
	LoadingDialog loadingDialog;
	PullToRefreshView refreshView;

	// data
	/** 消息信息列表适配器 */
	private OrderMessageAdapter messageAdapter;
	/**
	 * The adapter is built on this same list instance, so the callbacks' clear and addAll show up
	 * after notifyDataSetChanged.
	 */
	List<OrderMessageEntity> messages = new ArrayList<OrderMessageEntity>();
	ComeToForegroundReceiver foregroundReceiver;
	private NetworkTask orderRequest, deleteRequest;
	boolean hasLoadedMessages = false;

	int messageCount;
	private static final int PAGE_SIZE = 10;
	int pageIndex;

	/**
	 * Lets onResume skip the resume that follows onCreate, which has already started a load or the
	 * login screen.
	 */
	private boolean firstResume = true;
	/**
	 * True while the login screen opened from onCreate is pending; onResume checks the login state
	 * once on return.
	 */
	private boolean waitingForLogin = false;
	private boolean notifyOnDestroy = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 注册监听到前台
		foregroundReceiver = new ComeToForegroundReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConstants.messageCenterAction);
		registerReceiver(foregroundReceiver, filter);

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(getString(R.string.text_msgcenter_title));

		backButton = (ImageView) findViewById(R.id.iv_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		backButton.setImageResource(R.drawable.public_arrowleft);

		deleteButton = (ImageView) findViewById(R.id.iv_right);
		deleteButton.setVisibility(View.GONE);
		deleteButton.setOnClickListener(this);
		deleteButton.setImageResource(R.drawable.msgcenter_delete);


		refreshView = (PullToRefreshView) findViewById(R.id.pull_lv_msgcenter);

		/** 消息类别列表 */
		messageListView = (ListView)findViewById(R.id.lv_msgcenter);
	
		loadingDialog = new LoadingDialog(this);
		addContentView(loadingDialog.createView(""), new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		networkErrorView = new LoadingHelper(this,null, this);
		emptyView = new LoadingHelper(this,null, null);
		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));

		refreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
		
		// Only a launch from a push sets this, making onDestroy broadcast the message-center
		// action.
		notifyOnDestroy = getIntent().getBooleanExtra(AppConstants.isFromPushKey, false);
		// Without a recorded login, loading waits until the login screen returns to onResume.
		if(!DensityUtil.isLoggedIn(this)){
			waitingForLogin = true;
			startActivity(new Intent(this,StoreLoginActivity.class));
		}else{
			refreshView.startHeaderRefresh();
		}
		

	}

	@Override
	protected void onResume() {
		if(firstResume){
			firstResume = false;
		}else{
			if(waitingForLogin){
				waitingForLogin = false;
				// Returning without a login closes the message center instead of loading for user
				// id 0.
				if(!DensityUtil.isLoggedIn(this)){
					finish();
				}else{
					refreshView.startHeaderRefresh();
				}
			}
		}
		super.onResume();
		
	}
	
	/** loadMore continues after the last loaded message, otherwise the first page is requested */
	void loadMessages(boolean loadMore) {
		ReqOrderMessageEntity reqEntity = new ReqOrderMessageEntity();
		reqEntity.setUserId(PreferenceUtil.getInt(this, AppConstants.useridKey, 0));
		reqEntity.setPageSize(PAGE_SIZE);
		if (loadMore) {
			// The id of the last held message is the cursor: if the list ends with a message of id
			// 57, the request asks for up to 10 messages after it; an empty list sends -1, the
			// same as a first-page request.
			reqEntity.setId(messages.size() == 0 ? -1 : messages.get(
					messages.size() - 1).getId());
		} else {
			reqEntity.setId(-1);
		}

		// Only the latest handle is kept, for onDestroy to cancel.
		orderRequest = RequestManager.getInstance().requestParallel(this,
				AppConstants.userMessagesUrl, reqEntity,
				new LoadMessagesCallback(this,loadMore));

	}

	final void deleteMessages() {
		// The overlay shown here is dismissed by DeleteMessagesCallback on either outcome.
		loadingDialog.show();
		ReqDeleteMessageEntity entity = new ReqDeleteMessageEntity();
		entity.setUserId(PreferenceUtil.getInt(this,
				AppConstants.useridKey, 0));
		deleteRequest = RequestManager.getInstance().requestParallel(this,
				AppConstants.deleteMessageUrl, entity,
				new DeleteMessagesCallback(this));
	}

	final void refreshList() {

		// Called after every load and delete reply; the delete button is shown only while at least
		// one message is held.
		updateDeleteButton();
		refreshView.setVisibility(View.VISIBLE);
		if (messageAdapter != null) {
			messageAdapter.notifyDataSetChanged();
		} else {
			// The adapter is created on the first call and reused afterwards.
			messageAdapter = new OrderMessageAdapter(this, messages);
			messageListView.setAdapter(messageAdapter);
		}
	}
	
	private void updateDeleteButton(){
		if (messages.size() > 0) {
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			deleteButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_msgcenter;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		/** 网络异常或者超时 */
		case R.id.no_networklly:
			// Retry after a network failure hides both helper views and starts a new header
			// refresh.
			emptyView.hide();
			networkErrorView.hide();
			refreshView.startHeaderRefresh();
			break;

		/** 返回按钮 */
		case R.id.iv_left:
			finish();
			break;
		/** 删除按钮 */
		case R.id.iv_right:
			// Deletion happens only after confirmation, through ConfirmDeleteListener.
			new ConfirmDialog(new ConfirmDeleteListener(this), MsgCenterActivity.this,
					getString(R.string.text_dialog_msgcenter_deletemsg)).show();
		
			break;
		}

	}
	
	@Override
	protected void onDestroy() {

		// Pending load and delete requests are cancelled along with the activity.
		if (orderRequest != null) {
			orderRequest.cancel(true);
		}
		if(deleteRequest != null){
			deleteRequest.cancel(true);
		}
		
		if (notifyOnDestroy) {
			Intent intent = new Intent();
			intent.setAction(AppConstants.messageCenterAction);
			sendBroadcast(intent);
		}
		super.onDestroy();
	}


}
