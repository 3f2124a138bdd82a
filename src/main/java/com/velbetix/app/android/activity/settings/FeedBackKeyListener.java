/*
 * Consumes every key on the feedback success dialog by returning true, so back and other keys
 * cannot dismiss it.
 */
package com.velbetix.app.android.activity.settings;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FeedBackKeyListener implements android.content.DialogInterface.OnKeyListener {
	final FeedBackActivity activity;

	FeedBackKeyListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		return true;
	}
}
