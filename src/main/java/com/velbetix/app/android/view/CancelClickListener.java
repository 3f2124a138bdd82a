/*
 * Closes the confirm dialog it was built with when tapped, and does not call its confirm callback.
 */
package com.velbetix.app.android.view;

import android.view.View;

/** 取消 */
class CancelClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	CancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
