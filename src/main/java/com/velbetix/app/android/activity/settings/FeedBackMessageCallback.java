/*
 * Shows the success dialog for any message unless the activity is exiting. Returning false lets
 * the handler's own handling continue.
 */
package com.velbetix.app.android.activity.settings;

import android.os.Handler;
import android.os.Message;

class FeedBackMessageCallback implements Handler.Callback {
	final FeedBackActivity activity;

	FeedBackMessageCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {
		if (!activity.exiting) {
			activity.showSuccessAndExit();
		}
		return false;
	}
}
