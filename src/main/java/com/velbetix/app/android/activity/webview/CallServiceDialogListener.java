/*
 * Confirm handler for the dialog shown by LoginWebViewActivity.showCallDialog: on confirm it
 * starts the phone dialer with a fixed number filled in.
 */
package com.velbetix.app.android.activity.webview;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.velbetix.app.android.view.ConfirmDialog;

class CallServiceDialogListener
		implements
			ConfirmDialog.OnConfirmListener {
	private final LoginWebViewActivity activity;

	CallServiceDialogListener(LoginWebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onConfirm(Dialog dialog) {
		// ACTION_DIAL only opens the dialer with the "tel:" number; the user still places the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri
				.parse("tel:" + "0000-000-000"));
		activity.startActivity(intent);
	}
}
