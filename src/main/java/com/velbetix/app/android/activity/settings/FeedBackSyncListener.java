/*
 * Turns the conversation sync result into an empty message sent to the activity's handler. Only
 * onReceiveDevReply sends it; onSendUserReply does nothing.
 */
package com.velbetix.app.android.activity.settings;

import android.os.Message;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedBackSyncListener implements SyncListener {
	final FeedBackActivity activity;

	FeedBackSyncListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveDevReply(List<Reply> replies) {
		Message message = new Message();
		activity.handler.sendMessage(message);
	}

	@Override
	public void onSendUserReply(List<Reply> replies) {
	}
}
