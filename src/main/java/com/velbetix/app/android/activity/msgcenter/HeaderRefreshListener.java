/*
 * Pulling down at the list's header makes the message center request the first page again,
 * replacing the current list on success.
 */
package com.velbetix.app.android.activity.msgcenter;

import com.velbetix.app.android.view.listview.PullToRefreshView;

class HeaderRefreshListener implements PullToRefreshView.OnRefreshListener {
	final MsgCenterActivity activity;
	HeaderRefreshListener(MsgCenterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		activity.loadMessages(false);
	}
}
