/*
 * Sends the cancel request from the detail screen once the user confirms the cancel dialog.
 */
package com.velbetix.app.android.activity.myorder;

import android.app.Dialog;

import com.velbetix.app.android.view.ConfirmDialog;

class CancelOrderConfirmListener implements ConfirmDialog.OnConfirmListener{
	final GeneratedOrderDetailActivity activity;
	CancelOrderConfirmListener(GeneratedOrderDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		// Uses the activity's current orderId field; the dialog argument is not used here.
		activity.cancelOrder(activity.orderId);
	}
}
