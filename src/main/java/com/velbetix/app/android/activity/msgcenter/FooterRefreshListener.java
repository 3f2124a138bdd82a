/*
 * Pulling up at the list's footer asks the message center for the next page, continuing after the
 * last loaded message.
 */
package com.velbetix.app.android.activity.msgcenter;

import com.velbetix.app.android.view.listview.PullToRefreshView;

class FooterRefreshListener implements PullToRefreshView.OnLoadMoreListener {
	final MsgCenterActivity activity;
	FooterRefreshListener(MsgCenterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		activity.loadMessages(true);

	}
}
