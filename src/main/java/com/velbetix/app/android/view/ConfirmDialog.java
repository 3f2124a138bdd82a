/*
 * Shows a modal two-button dialog with a message supplied by the caller, built from the
 * public_dialog layout. The constructor stores the listener and context before calling setMessage,
 * because setMessage inflates the layout with that context field. The ok button dismisses the
 * dialog and then calls OnConfirmListener; the cancel button only dismisses it.
 */
package com.velbetix.app.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbetix.app.android.R;

public class ConfirmDialog extends Dialog {

	public static ConfirmDialog currentDialog = null;

	private Dialog dialog;
	private TextView bt_ok;
	private TextView bt_cancel;
	private LinearLayout ll_out;

	OnConfirmListener confirm;

	public Context context;

	public ConfirmDialog(OnConfirmListener confirm, Context mContext,String msg) {
		super(mContext, R.style.myDialogTheme);
		this.confirm = confirm;
		this.context = mContext;
		setMessage(msg);
	}

	/**
	 * Rebuilds the whole content view on every call, so calling it again replaces the buttons and
	 * their listeners as well as the text. Taps outside the window do not close the dialog.
	 */
	public void setMessage(String msg) {
		this.getWindow().setWindowAnimations(R.style.myDialogWindowAnim); // 设置窗口弹出动画
		this.setCanceledOnTouchOutside(false);
		View view = View.inflate(context, R.layout.public_dialog, null);
		bt_ok = (TextView) view.findViewById(R.id.tv_dialog_ok);
		bt_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		ll_out = (LinearLayout) view.findViewById(R.id.ll_dialog_out);
		TextView tipText = (TextView) view.findViewById(R.id.tipId);
		tipText.setText(msg);
		this.setContentView(view);
		/** 确认 */
		bt_ok.setOnClickListener(new OkClickListener(this));
		/** 取消 */
		bt_cancel.setOnClickListener(new CancelClickListener(this));
	}

	/** 点击确定后的回调接口 */
	public interface OnConfirmListener {
		void onConfirm(Dialog dialog);
	}
}
