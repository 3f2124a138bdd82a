/*
 * On tap, closes the dialog first and then passes it to its OnConfirmListener.
 */
package com.velbetix.app.android.view;

import android.view.View;

/** 确认 */
class OkClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	OkClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		dialog.confirm.onConfirm(dialog);
	}
}
