/*
 * Relays a confirmed delete dialog to the message center, which then sends its delete request; the
 * dialog argument is not used.
 */
package com.velbetix.app.android.activity.msgcenter;

import android.app.Dialog;

import com.velbetix.app.android.view.ConfirmDialog;

class ConfirmDeleteListener implements ConfirmDialog.OnConfirmListener{
	final MsgCenterActivity activity;
	ConfirmDeleteListener(MsgCenterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onConfirm(Dialog dialog) {
		activity.deleteMessages();
		
	}

}
