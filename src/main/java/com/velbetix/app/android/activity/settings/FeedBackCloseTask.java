/*
 * Dismisses the feedback success dialog and finishes the activity when the timer fires.
 */
package com.velbetix.app.android.activity.settings;

import java.util.TimerTask;

class FeedBackCloseTask extends TimerTask {
	final FeedBackActivity activity;

	FeedBackCloseTask(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dialog.dismiss();
		activity.finish();
	}
}
