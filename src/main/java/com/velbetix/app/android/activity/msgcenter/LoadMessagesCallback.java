/*
 * Handles a page of messages returned by the message-center request, stopping both refresh
 * indicators whatever the outcome. The loadMore flag, fixed at construction, decides whether a
 * successful page replaces the shared list or is appended to it. After a parsed reply the empty
 * tip is toggled on the list size and the list is redrawn. The hasLoadedMessages flag set here
 * later decides whether a transport failure shows the network error view.
 */
package com.velbetix.app.android.activity.msgcenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.velbetix.app.android.R;
import com.velbetix.app.android.YicheMallApplication;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.model.response.RspOrderMessageEntity;
import com.velbetix.app.android.tool.AppHelper;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.ToastUtil;

import org.json.JSONObject;

class LoadMessagesCallback implements NetworkTask.ResponseCallback{
	final MsgCenterActivity activity;
	private final boolean loadMore;
	LoadMessagesCallback(MsgCenterActivity activity,boolean loadMore){
		this.activity = activity;
		this.loadMore = loadMore;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
		String code = "";
		String description = "";
		RspOrderMessageEntity rspOrderMessageEntity = YicheMallApplication.responseParser
				.parseOrderMessage(jsonObject);

		if (rspOrderMessageEntity != null) 
		{
			code = rspOrderMessageEntity.getCode();
			description = rspOrderMessageEntity.getDescription();
		}

		// A missing response leaves code empty, so it falls to the error branch, as does a success
		// without data; an empty description means no toast is shown.
		if ("0".equals(code) && rspOrderMessageEntity.getData() != null) 
		{

			if(!loadMore){
				// A first-page request replaces the list; with loadMore the new page is appended
				// after the messages already shown.
				activity.messages.clear();
			}

			if (rspOrderMessageEntity.getData().getMessageList() != null) {

				if (rspOrderMessageEntity.getData().getMessageList().size() > 0) {
					// Only a non-empty page sets this flag, and nothing shown resets it, so once
					// one message has arrived later failures keep the list visible.
					activity.hasLoadedMessages = true;
				}

				activity.messages
						.addAll(rspOrderMessageEntity.getData().getMessageList());
			}

		} else {
			if (!TextUtils.isEmpty(description)) {
				ToastUtil.show(activity, description,
						Toast.LENGTH_SHORT);
			} 
		}
		
		if(activity.messages.size() ==0){
			activity.emptyView.setTip(activity.getString(R.string.text_tv_msgcenter_nomsg), true);
			activity.emptyView.showTip();
			activity.emptyView.setImage(R.drawable.no_msg);		
		}else{
			activity.emptyView.hide();
		}
		
		AppHelper.refreshMessageState(activity);
		activity.refreshList();
	}

	@Override
	public void onError(String errorCode) {

		// Both indicators are stopped on failure as on success, and the list is redrawn unchanged.
		activity.refreshList();
		activity.refreshView.onHeaderRefreshComplete();
		activity.refreshView.onFooterRefreshComplete();
		
		if (AppConstants.resultCode10001.equals(errorCode)) {
			ToastUtil.show(activity,
					activity.getString(R.string.network_error),
					Toast.LENGTH_SHORT);
		} else if (AppConstants.resultCode10000.equals(errorCode)) {
			ToastUtil.show(activity,
					activity.getString(R.string.network_unusual),
					Toast.LENGTH_SHORT);
		} else if (AppConstants.resultCode10002.equals(errorCode)) {
			ToastUtil.show(activity,
					activity.getString(R.string.network_timerout),
					Toast.LENGTH_SHORT);
		} else {
			ToastUtil.show(activity,
					activity.getString(R.string.text_error),
					Toast.LENGTH_SHORT);
		}
		
		// The error view appears only while no page with messages has ever loaded; otherwise the
		// toast alone reports the failure and the old list stays.
		if(!activity.hasLoadedMessages){
			activity.networkErrorView.showError();
		}

	}

}
