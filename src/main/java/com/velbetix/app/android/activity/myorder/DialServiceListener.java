/*
 * When the user confirms the refund dialog, opens the phone dialer with the loaded order's
 * customer service number.
 */
package com.velbetix.app.android.activity.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.velbetix.app.android.view.ConfirmDialog;

class DialServiceListener implements ConfirmDialog.OnConfirmListener{
	final GeneratedOrderDetailActivity activity;
	DialServiceListener(GeneratedOrderDetailActivity activity){
		this.activity =activity;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		// ACTION_DIAL only fills in the number and the user still places the call; this reads
		// activity.orderDetail, which must have been loaded by then.
		Intent intent = new Intent(
				Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.orderDetail.getCustomerServicePhone()));
		activity.startActivity(intent);

	}
}
