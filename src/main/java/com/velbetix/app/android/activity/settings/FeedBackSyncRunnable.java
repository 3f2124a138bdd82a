/*
 * Pushes the agent's user info to the feedback service; syncUserInfo runs it on a separate thread.
 */
package com.velbetix.app.android.activity.settings;

class FeedBackSyncRunnable implements Runnable {
	final FeedBackActivity activity;

	FeedBackSyncRunnable(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.feedbackAgent.updateUserInfo();
	}
}
